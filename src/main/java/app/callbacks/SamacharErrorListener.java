/*
 * Volley error callback bound to a SamacharActivity. On any failure of the list request it closes
 * the shared progress indicator and shows the generic something-wrong string resource as a toast.
 */
package app.callbacks;

import dravoto.shalasafar.Activities.SamacharActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SamacharErrorListener implements Response.ErrorListener {

    public final SamacharActivity activity;

    public SamacharErrorListener(SamacharActivity samacharActivity) {
        this.activity = samacharActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity,
                activity.getResources().getString(R.string.somthingwrong), false);
    }
}
