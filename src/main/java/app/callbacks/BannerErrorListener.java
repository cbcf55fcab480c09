/*
 * Reports a failed Volley request on the dashboard screen by clearing the progress indicator and
 * showing a message.
 */
package app.callbacks;

import dravoto.shalasafar.Activities.DashboardActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

/**
 * Any failure closes the progress indicator and shows one generic message. The error is not
 * inspected.
 */
public class BannerErrorListener implements com.android.volley.Response.ErrorListener {

    /**
     * Supplies both the context for the toast and the resources for its text.
     */
    public final DashboardActivity activity;

    public BannerErrorListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The progress indicator is dismissed first, then the somthingwrong string is shown. The
        // activity must still be valid for its resources to load.
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity,activity.getResources().getString(R.string.somthingwrong), false);
    }
}
