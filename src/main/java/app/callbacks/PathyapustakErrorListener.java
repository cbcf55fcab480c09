/*
 * Handles a failed textbook-list network request: it hides the shared progress dialog and shows a
 * generic error toast.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dravoto.shalasafar.Activities.PathyapustakActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

public class PathyapustakErrorListener implements Response.ErrorListener {

    public final PathyapustakActivity activity;

    public PathyapustakErrorListener(PathyapustakActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissing first keeps the progress shown before the request from staying on screen
        // after a failure.
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.somthingwrong), false);
    }
}
