/*
 * Volley string request for the news list. It sends the stored auth and API keys, the board and
 * medium ids saved in SharedPref, and a language id taken from the language string resource.
 */
package app.callbacks;

import dravoto.shalasafar.Activities.SamacharActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class SamacharRequest extends StringRequest {

    public final SamacharActivity activity;

    public SamacharRequest(SamacharActivity samacharActivity, int method, String url,
                           Response.Listener samacharResponseListener, Response.ErrorListener samacharErrorListener) {
        super(method, url, samacharResponseListener, samacharErrorListener);
        this.activity = samacharActivity;
    }

    // Form parameters sent with the request.
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(), "auth_key", ""));
        params.put("api_key", SharedPref.read(SharedPref.USER_API_KEY, ""));
        // board_id and medium_id come from SharedPref, not from the activity, so they must have
        // been saved earlier. Ids that were never saved are sent as empty strings.
        params.put("board_id", SharedPref.read(SharedPref.board_id, ""));
        params.put("medium_id", SharedPref.read(SharedPref.medium_id, ""));
        // The value comes from the active resource configuration, so a localized language string
        // changes the lang_id that is sent.
        params.put("lang_id", activity.getResources().getString(R.string.language));
        return params;
    }
}
