/*
 * Handles the reply to a password change. A code of "1" together with the exact success text shows
 * the reset toast, stores IS_RESET as "false", and replaces the settings screen with the
 * dashboard. Code "1" with any other message shows the resetnotsuccess toast. Any other code shows
 * the checkidpass toast. A JSON parse failure or a missing key shows the JSON-error toast.
 */
package app.callbacks;

import android.content.Intent;

import com.android.volley.Response;

import dravoto.shalasafar.Activities.DashboardActivity;
import dravoto.shalasafar.Activities.SettingsActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server response to a password change.
 */
public class SettingsPasswordResponseListener implements Response.Listener<String> {

    public final SettingsActivity activity;

    public SettingsPasswordResponseListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            CommanFuncation.dismissProgress();

            JSONObject reader = new JSONObject(response);
            String code = reader.getString("code");
            if (code.equals("1")) {
                String message = reader.getString("message");
                // This is an exact, case-sensitive comparison with the server's text, including
                // the trailing dots, so any change in wording falls through to the not-successful
                // toast.
                if (message.equals("Password Successfully Change...")) {
                    CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.reset), false);
                    // Stored as the string "false", not as a boolean.
                    SharedPref.write(SharedPref.IS_RESET, "false");

                    Intent dashboardActivity = new Intent(activity, DashboardActivity.class);
                    activity.startActivity(dashboardActivity);
                    // Finishing removes the settings screen, so Back from the dashboard does not
                    // return to it.
                    activity.finish();

                } else {
                    CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.resetnotsuccess), false);
                }
            } else {
                // show toast for incorrect password
                CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.checkidpass), false);
            }
        } catch (JSONException e) {
            CommanFuncation.dismissProgress();
            CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.jsonerror), false);
        }
    }
}
