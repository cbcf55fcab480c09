package app.callbacks;

import d.a.b.p.a;
import d.a.b.p.b_2;
import d.a.b.v.i_2;
import dravoto.shalasafar.Activities.EassayActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

public class EassayRequest extends i_2 {


    public final EassayActivity activity;

    public EassayRequest(EassayActivity eassayActivity, int method, String url, b_2<String> tListener, a errorListener) {
        super(method, url, tListener, errorListener);
        this.activity = eassayActivity;
    }

    @Override
    public Map<String, String> d() {
        Map<String, String> params = new HashMap<>();

        // The map is a HashMap, so the order of these puts has no effect on the result.
        params.put("auth_key",SharedPref.getStringValue(activity.getApplicationContext(),"auth_key",""));
        params.put("api_key", SharedPref.read(SharedPref.USER_API_KEY,""));
        params.put("board_id", SharedPref.read(SharedPref.board_id,""));
        params.put("medium_id", SharedPref.read(SharedPref.medium_id,""));
        params.put("subject_id", SharedPref.read(SharedPref.subject_id,""));
        params.put("standard_id", SharedPref.read(SharedPref.standard_id,""));
        return params;
    }
}
