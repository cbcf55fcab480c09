/*
 * Volley string request for OTP verification. Its form parameters are the stored auth key and the
 * activity's mobileNumber.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import dravoto.shalasafar.Activities.OtpVerificationActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

public class OtpVerificationRequest extends StringRequest {
    public final OtpVerificationActivity activity;

    public OtpVerificationRequest(OtpVerificationActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(), "auth_key", ""));
        // mobileNumber is read when Volley asks for the body, not at construction, so the value
        // current at send time is the one sent.
        params.put("mobile_no", activity.mobileNumber);
        return params;
    }
}
