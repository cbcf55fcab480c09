/*
 * Volley string request for the settings screen that sends the stored auth key, the activity's old
 * and new password fields, and the user's API key as form fields.
 */
package app.callbacks;

import dravoto.shalasafar.Activities.SettingsActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class SettingsRequest extends StringRequest {

    public final SettingsActivity activity;

    public SettingsRequest(SettingsActivity settingsActivity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = settingsActivity;
    }

    // Form parameters sent with the request.
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(), "auth_key",""));
        // oldPassword and newPassword are read when Volley builds the body, so the activity must
        // fill them before the request is queued.
        params.put("old_password", activity.oldPassword);
        params.put("new_password", activity.newPassword);
        params.put("api_key", SharedPref.read(SharedPref.USER_API_KEY, ""));
        return params;
    }
}
