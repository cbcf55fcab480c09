/*
 * Volley string request for login. When Volley builds the body, it takes the form fields from the
 * LoginActivity: the stored auth_key, the phone number sent as username, the password and the FCM
 * token.
 */
package app.callbacks;

import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class LoginRequest extends StringRequest {

    public final LoginActivity activity;

    public LoginRequest(LoginActivity activity, int method, String url, Response.Listener loginResponseListener, Response.ErrorListener loginErrorListener) {
        super(method, url, loginResponseListener, loginErrorListener);
        this.activity = activity;
    }

    // Form parameters sent with the request.
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // phoneNumber, password and fcmToken are read at send time, not at construction, so the
        // activity must set them before the request is queued.
        params.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(), "auth_key",""));
        params.put("username", activity.phoneNumber);
        params.put("password", activity.password);
        params.put("fcm_token", activity.fcmToken);
        return params;
    }
}
