/*
 * Volley error callback for the subject-list request. On any error it only closes the shared
 * progress dialog and shows no message. The constructor discards the activity it is given.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dravoto.shalasafar.Activities.AllSubjectActivity;
import dravoto.shalasafar.Utils.CommanFuncation;

/**
 * Hides the progress dialog when loading the subjects fails.
 */
public class AllSubjectErrorListener implements Response.ErrorListener {

    public AllSubjectErrorListener(AllSubjectActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        CommanFuncation.dismissProgress();
    }
}
