package app.callbacks;

import dravoto.shalasafar.Activities.SettingsActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

import d.a.b.p.a;
import d.a.b.p.b_2;
import d.a.b.v.i_2;

public class SettingsRequest extends i_2 {

    public final SettingsActivity activity;

    public SettingsRequest(SettingsActivity settingsActivity, int post, String url, b_2 responseListener, a errorListener) {
        super(post, url, responseListener, errorListener);
        this.activity = settingsActivity;
    }

    // Form parameters sent with the request.
    @Override
    public Map<String, String> d() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(), "auth_key",""));
        // Old and new passwords are read from activity fields when the body is built. The saved
        // keys are sent alongside them.
        params.put("old_password", activity.oldPassword);
        params.put("new_password", activity.newPassword);
        params.put("api_key", SharedPref.read(SharedPref.USER_API_KEY, ""));
        return params;
    }
}
