/*
 * Builds the form parameters for a request sent from the login screen: the saved auth key, and the
 * activity's phoneNumber sent as mobile_no.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordRequest extends StringRequest {

    public final LoginActivity activity;

    public ForgotPasswordRequest(LoginActivity loginActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        activity = loginActivity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> MyData = new HashMap<>();

        MyData.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(), "auth_key", ""));
        // phoneNumber is read when Volley calls getParams, so it must already be set on the
        // activity by then.
        MyData.put("mobile_no", activity.phoneNumber);

        return MyData;
    }

}
