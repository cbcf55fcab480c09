package app.callbacks;

import dravoto.shalasafar.Activities.DashboardActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends only the saved auth and api keys.
 */
public class DashboardRequest2 extends d.a.b.v.i_2 {

    public final DashboardActivity activity;

    public DashboardRequest2(DashboardActivity activity, int method, String url, d.a.b.p.b_2 listener, d.a.b.p.a errorListener) {
        super(method, url, listener, errorListener);
        this.activity=activity;
    }

    /**
     * The map is rebuilt on every call. Missing preferences are sent as empty strings.
     */
    @Override
    public Map<String, String> d() {
        Map<String,String> params = new HashMap<String,String>();
        params.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(),"auth_key",""));
        params.put("api_key",SharedPref.read(SharedPref.USER_API_KEY,""));

        return params;
    }
}
