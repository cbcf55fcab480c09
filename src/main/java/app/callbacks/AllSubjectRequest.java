/*
 * Volley string request that sends the subject-list query as form parameters. Volley calls
 * getParams when it builds the request body, so the values come from SharedPref at that moment,
 * not from when the request was constructed.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import dravoto.shalasafar.Activities.AllSubjectActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

public class AllSubjectRequest extends StringRequest {

    /**
     * Kept only to supply the application context that the auth_key lookup needs.
     */
    public final AllSubjectActivity activity;

    public AllSubjectRequest(AllSubjectActivity subjectActivity, int method, String url, Response.Listener<String> subjectResponseListener, Response.ErrorListener subjectErrorListener) {
        super(method, url, subjectResponseListener, subjectErrorListener);

        activity = subjectActivity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> MyData = new HashMap<>();
        // auth_key is read through the context-based accessor, and the other five keys through
        // read without a context. Each one falls back to an empty string when it is unset, so a
        // missing value is sent as an empty parameter rather than left out.
        MyData.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(), "auth_key", ""));
        MyData.put("api_key", SharedPref.read(SharedPref.USER_API_KEY, ""));
        MyData.put("board_id", SharedPref.read(SharedPref.board_id, ""));
        MyData.put("medium_id", SharedPref.read(SharedPref.medium_id, ""));
        MyData.put("standard_id", SharedPref.read(SharedPref.standard_id, ""));
        MyData.put("child_id", SharedPref.read(SharedPref.Child_id, ""));

        return MyData;
    }
}
