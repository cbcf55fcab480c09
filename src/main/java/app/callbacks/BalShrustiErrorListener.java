/*
 * Volley error callback for the BalShrusti screen's request. On any VolleyError it closes the
 * shared progress dialog and shows the somthingwrong string resource as a toast over the activity.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dravoto.shalasafar.Activities.BalShrustiActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

public class BalShrustiErrorListener implements Response.ErrorListener {
    public final BalShrustiActivity activity;

    public BalShrustiErrorListener(BalShrustiActivity balShrustiActivity) {
        activity = balShrustiActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.somthingwrong), false);
    }
}
