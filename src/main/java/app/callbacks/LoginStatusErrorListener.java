/*
 * Volley error callback for a dashboard request; every failure shows the same somthingwrong toast.
 */
package app.callbacks;

import dravoto.shalasafar.Activities.DashboardActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoginStatusErrorListener implements Response.ErrorListener {

    /**
     * Provides the toast context and the resources for the message text.
     */
    public final DashboardActivity activity;

    public LoginStatusErrorListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    /**
     * Shows the generic error only. No progress dialog is dismissed here.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // The error is not inspected, so timeouts and server errors look the same to the user.
        CommanFuncation.tostMessage(activity,
                activity.getResources().getString(R.string.somthingwrong), false);
    }
}
