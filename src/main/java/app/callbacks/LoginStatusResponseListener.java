/*
 * Handles a dashboard status reply. On code "1" it saves the server's appversion in SharedPref and
 * asks DashboardActivity to check it. Otherwise an Unauthorized message clears the login flag and
 * opens LoginActivity, while any other message calls SharedPref.logout and stays on the dashboard.
 */
package app.callbacks;

import android.content.Intent;

import dravoto.shalasafar.Activities.DashboardActivity;
import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class LoginStatusResponseListener implements Response.Listener<String> {

    /**
     * Receives checkAppVersion after a successful reply and is finished after an Unauthorized one.
     */
    public final DashboardActivity activity;

    public LoginStatusResponseListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    // Stores the app version reported by the server, or logs out on failure.
    @Override
    public void onResponse(String response) {
        try {
            JSONObject jo = new JSONObject(response);
            // A missing code field throws JSONException and ends in the JSON error toast.
            String result = jo.getString("code");

            if (result.equals("1")) {
                // optInt stores 0 when "appversion" is missing, and the activity then checks the
                // stored value.
                SharedPref.write(SharedPref.APPVERSION, jo.optInt("appversion"));
                activity.checkAppVersion();
            }
            else {
                if (jo.getString("message").contains("Unauthorized")) {
                    // Writing the flag first marks the session ended; finish keeps back from
                    // returning to the dashboard.
                    SharedPref.write(SharedPref.IS_LOGGED_IN, "false");
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else  {
                    // Other failures clear the session through logout but do not open the login
                    // screen.
                    SharedPref.logout();
                }
            }
        } catch (JSONException e) {
            // Unlike the other listeners, this one never dismisses a progress dialog.
            CommanFuncation.tostMessage(activity,
                    activity.getResources().getString(R.string.jsonerror), false);
        }
    }
}
