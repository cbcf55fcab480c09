package app.callbacks;

import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

import d.a.b.p.a;
import d.a.b.p.b_2;
import d.a.b.v.i_2;

public class LoginRequest extends i_2 {

    public final LoginActivity activity;

    public LoginRequest(LoginActivity activity, int post, String url, b_2 loginResponseListener, a loginErrorListener) {
        super(post, url, loginResponseListener, loginErrorListener);
        this.activity = activity;
    }

    // Form parameters sent with the request.
    @Override
    public Map<String, String> d() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(), "auth_key",""));
        // The phone number is sent as the username. All values are read from the activity when the
        // body is built.
        params.put("username", activity.phoneNumber);
        params.put("password", activity.password);
        params.put("fcm_token", activity.fcmToken);
        return params;
    }
}
