/*
 * A string request for exam papers whose form parameters come from stored preferences: the auth
 * key, the user API key, the child id and the current board, medium, standard and subject ids.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import dravoto.shalasafar.Activities.ExamPaperActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

public class ExamPaperRequest extends StringRequest {

    public final ExamPaperActivity activity;

    public ExamPaperRequest(ExamPaperActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams(){
        // The values are read when Volley asks for the body, so the selections stored at that
        // moment are the ones sent. Any missing preference is sent with the empty default given
        // here.
        Map<String, String> params = new HashMap();
        params.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(), "auth_key", ""));
        params.put("api_key", SharedPref.read(SharedPref.USER_API_KEY, ""));
        // Unlike the chapter-list and textbook requests, this one also sends the selected child
        // id.
        params.put("child_id", SharedPref.read(SharedPref.Child_id, ""));
        params.put("board_id", SharedPref.read(SharedPref.board_id, ""));
        params.put("medium_id", SharedPref.read(SharedPref.medium_id, ""));
        params.put("standard_id", SharedPref.read(SharedPref.standard_id, ""));
        params.put("subject_id", SharedPref.read(SharedPref.subject_id, ""));
        return params;
    }
}
