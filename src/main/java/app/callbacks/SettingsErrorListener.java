/*
 * Volley error callback for the settings screen's request. On any VolleyError it closes the shared
 * progress dialog and shows the somthingwrong string resource as a toast over the settings
 * activity.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dravoto.shalasafar.Activities.SettingsActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

public class SettingsErrorListener implements Response.ErrorListener {

    public final SettingsActivity activity;

    public SettingsErrorListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.somthingwrong), false);
    }
}
