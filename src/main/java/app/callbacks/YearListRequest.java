/*
 * Supplies the form parameters for the year-list request. It reads the stored auth and API keys
 * and the chosen board, medium, standard and subject from SharedPref whenever Volley asks, and
 * leaves the caller's listeners to StringRequest.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import dravoto.shalasafar.Activities.YearListActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

public class YearListRequest extends StringRequest {


    public final YearListActivity activity;

    public YearListRequest(YearListActivity yearlistActivity, int method, String url,
                           Response.Listener<String> tListener, Response.ErrorListener errorListener) {
        super(method, url, tListener, errorListener);
        this.activity=yearlistActivity;
    }

    /**
     * Volley sends these as the POST or PUT body. A missing preference is sent as an empty string,
     * and only auth_key is read through the activity's application context.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("auth_key",SharedPref.getStringValue(activity.getApplicationContext(),"auth_key",""));
        params.put("api_key", SharedPref.read(SharedPref.USER_API_KEY,""));
        params.put("board_id", SharedPref.read(SharedPref.board_id,""));
        params.put("medium_id", SharedPref.read(SharedPref.medium_id,""));
        params.put("standard_id", SharedPref.read(SharedPref.standard_id,""));
        params.put("subject_id", SharedPref.read(SharedPref.subject_id,""));
        return params;
    }
}
