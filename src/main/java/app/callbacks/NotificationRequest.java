/*
 * Volley string request for notifications that sends the user's auth and API keys plus the
 * selected child's id as form parameters.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import dravoto.shalasafar.Activities.NotificationActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

public class NotificationRequest extends StringRequest {

    public final NotificationActivity activity;

    public NotificationRequest(NotificationActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity=activity;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley form-encodes this map for POST and PUT; the auth key is read through the
        // activity's application context, and the other values through SharedPref.read.
        Map<String,String> params = new HashMap<String,String>();
        params.put("auth_key",SharedPref.getStringValue(activity.getApplicationContext(),"auth_key",""));
        params.put("api_key",SharedPref.read(SharedPref.USER_API_KEY,""));
        params.put("child_id",SharedPref.read(SharedPref.Child_id,""));

        return params;
    }
}
