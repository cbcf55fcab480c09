package app.callbacks;

import dravoto.shalasafar.Activities.BalShrustiActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends credentials plus the stored board and medium ids.
 */
public class BalShrustiRequest extends d.a.b.v.i_2 {

    public final BalShrustiActivity activity;

    public BalShrustiRequest(BalShrustiActivity activity, int method, String url, d.a.b.p.b_2 listener, d.a.b.p.a errorListener) {
        super(method, url, listener, errorListener);
        this.activity=activity;
    }

    /**
     * Values are read fresh on each call. Absent preferences are sent as empty strings rather than
     * left out.
     */
    @Override
    public Map<String, String> d() {
        Map<String,String> params = new HashMap<String,String>();
        params.put("auth_key",SharedPref.getStringValue(activity.getApplicationContext(),"auth_key",""));
        params.put("api_key",SharedPref.read(SharedPref.USER_API_KEY,""));
        params.put("board_id",SharedPref.read(SharedPref.board_id,""));
        params.put("medium_id",SharedPref.read(SharedPref.medium_id,""));
        return params;
    }
}
