/*
 * Volley string request that sends the user's auth and API keys plus the selected board and medium
 * as form parameters; the activity is held only to reach an application context for reading the
 * auth key.
 */
package app.callbacks;

import dravoto.shalasafar.Activities.BalShrustiActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

public class BalShrustiRequest extends com.android.volley.toolbox.StringRequest {

    public final BalShrustiActivity activity;

    public BalShrustiRequest(BalShrustiActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity=activity;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley form-encodes this map into the body for POST and PUT requests, and each key is
        // sent even when nothing is stored, holding the read's default.
        Map<String,String> params = new HashMap<String,String>();
        params.put("auth_key",SharedPref.getStringValue(activity.getApplicationContext(),"auth_key",""));
        params.put("api_key",SharedPref.read(SharedPref.USER_API_KEY,""));
        params.put("board_id",SharedPref.read(SharedPref.board_id,""));
        params.put("medium_id",SharedPref.read(SharedPref.medium_id,""));
        return params;
    }
}
