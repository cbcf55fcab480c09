/*
 * Volley string request for the calendar list that supplies form parameters. The auth key is read
 * through SharedPref.getStringValue with the application context. The API key, board id and medium
 * id come from SharedPref.read. Any missing value is sent as an empty string.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import dravoto.shalasafar.Activities.CalenderActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

public class CalendarRequest extends StringRequest {
    public final CalenderActivity activity;

    public CalendarRequest(CalenderActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        // The map is built fresh on each call, so values saved after the request was constructed
        // are still sent.
        Map<String, String> params = new HashMap<>();
        params.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(), "auth_key", ""));
        params.put("api_key", SharedPref.read(SharedPref.USER_API_KEY, ""));
        params.put("board_id", SharedPref.read(SharedPref.board_id, ""));
        params.put("medium_id", SharedPref.read(SharedPref.medium_id, ""));
        return params;
    }
}
