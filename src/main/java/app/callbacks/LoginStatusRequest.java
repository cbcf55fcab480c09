/*
 * Builds the form parameters for a dashboard request and sends only the saved auth key and api key
 * when Volley calls getParams.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import dravoto.shalasafar.Activities.DashboardActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

public class LoginStatusRequest extends StringRequest {

    /**
     * Kept only to reach the application context for the auth key.
     */
    public final DashboardActivity activity;

    public LoginStatusRequest(DashboardActivity dashboardActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        activity = dashboardActivity;
    }

    @Override
    public Map<String, String> getParams() {
        // A fresh map is built on each call, and missing preferences become empty strings.
        Map<String, String> MyData = new HashMap<>();
        MyData.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(), "auth_key", ""));
        MyData.put("api_key", SharedPref.read(SharedPref.USER_API_KEY,""));
        return MyData;
    }
}
