/*
 * Builds the form parameters for the chapter list request of the question selection screen. These
 * are the saved auth and api keys plus the board, medium, standard and subject ids held in
 * SharedPref. Volley reads them through getParams when it sends the request, so those ids must be
 * stored before that call.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import dravoto.shalasafar.Activities.QuestionSelectionActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

public class ChapterQuestionsRequest extends StringRequest {

    /**
     * Kept only to reach the application context for the auth key lookup.
     */
    public final QuestionSelectionActivity activity;

    public ChapterQuestionsRequest(QuestionSelectionActivity questionSelectionActivity,
                                     int method, String url, Response.Listener<String> tListener, Response.ErrorListener errorListener) {
        // The listener and error listener receive the reply; this class only adds parameters.
        super(method, url, tListener, errorListener);
        this.activity = questionSelectionActivity;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on every call, so the values reflect the preferences at that moment.
        // Missing ones default to empty strings.
        Map<String, String> params = new HashMap<>();

        // Only auth_key goes through getStringValue with the application context; the rest use
        // SharedPref.read.
        params.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(),
                "auth_key", ""));
        params.put("api_key", SharedPref.read(SharedPref.USER_API_KEY, ""));
        params.put("board_id", SharedPref.read(SharedPref.board_id, ""));
        params.put("medium_id", SharedPref.read(SharedPref.medium_id, ""));
        params.put("standard_id", SharedPref.read(SharedPref.standard_id, ""));
        params.put("subject_id", SharedPref.read(SharedPref.subject_id, ""));
        return params;
    }
}
