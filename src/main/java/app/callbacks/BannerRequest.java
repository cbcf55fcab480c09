/*
 * Builds the form parameters for the dashboard banner request, which Volley asks for through
 * getParams when it writes the body; the reply and any error go to the listeners passed to the
 * constructor.
 */
package app.callbacks;

import dravoto.shalasafar.Activities.DashboardActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends only the saved auth and api keys.
 */
public class BannerRequest extends com.android.volley.toolbox.StringRequest {

    /**
     * Used only to reach the application context for the stored auth key.
     */
    public final DashboardActivity activity;

    public BannerRequest(DashboardActivity activity, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity=activity;
    }

    /**
     * The map is rebuilt on every call. Missing preferences are sent as empty strings.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String,String> params = new HashMap<String,String>();
        params.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(),"auth_key",""));
        params.put("api_key",SharedPref.read(SharedPref.USER_API_KEY,""));

        return params;
    }
}
