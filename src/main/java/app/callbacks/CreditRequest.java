package app.callbacks;

import dravoto.shalasafar.Activities.CreditActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

import d.a.b.p.a;
import d.a.b.p.b_2;
import d.a.b.v.i_2;

/**
 * Sends only the two keys. A missing saved value goes out as an empty string, not as an absent
 * key.
 */
public class CreditRequest extends i_2 {

    public final CreditActivity activity;

    public CreditRequest(CreditActivity creditActivity, int post, String url, b_2 creditResponseListener, a creditErrorListener) {
        super(post, url, creditResponseListener, creditErrorListener);
        this.activity = creditActivity;
    }

    // Form parameters sent with the request.
    @Override
    public Map<String, String> d() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(), "auth_key", ""));
        params.put("api_key", SharedPref.read(SharedPref.USER_API_KEY, ""));
        return params;
    }
}
