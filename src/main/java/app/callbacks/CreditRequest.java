/*
 * Volley string request for the credit screen. It forwards the caller's method, URL and listeners
 * to StringRequest and sends only two form fields: the auth_key from the activity's stored
 * preferences and the user's API key from SharedPref.
 */
package app.callbacks;

import dravoto.shalasafar.Activities.CreditActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class CreditRequest extends StringRequest {

    public final CreditActivity activity;

    public CreditRequest(CreditActivity creditActivity, int method, String url, Response.Listener creditResponseListener, Response.ErrorListener creditErrorListener) {
        super(method, url, creditResponseListener, creditErrorListener);
        this.activity = creditActivity;
    }

    // Form parameters sent with the request.
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Both keys are read when Volley asks for parameters, not at construction. A key that was
        // never stored is sent as an empty string.
        params.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(), "auth_key", ""));
        params.put("api_key", SharedPref.read(SharedPref.USER_API_KEY, ""));
        return params;
    }
}
