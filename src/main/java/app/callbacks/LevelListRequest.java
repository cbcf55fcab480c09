/*
 * Builds the form parameters for the level list request of QuestionSelectionActivity and sends
 * only the saved auth key and api key. Volley reads them through getParams when it sends the
 * request.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import dravoto.shalasafar.Activities.QuestionSelectionActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

public class LevelListRequest extends StringRequest {
    /**
     * Used only for its application context when reading the auth key.
     */
    public final QuestionSelectionActivity activity;

    public LevelListRequest(QuestionSelectionActivity questionSelectionActivity, int method, String url,
                                    Response.Listener<String> responseListener, Response.ErrorListener listener) {
        super(method, url, responseListener, listener);

        activity = questionSelectionActivity;
    }

    @Override
    public Map<String, String> getParams() {
        // Missing preferences are sent as empty strings rather than left out.
        Map<String, String> MyData = new HashMap<>();
        MyData.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(), "auth_key", ""));
        MyData.put("api_key", SharedPref.read(SharedPref.USER_API_KEY, ""));
        return MyData;
    }
}
