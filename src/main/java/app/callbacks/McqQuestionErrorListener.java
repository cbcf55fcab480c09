/*
 * Volley error callback for a question selection screen request, sharing the progress and toast
 * helpers.
 */
package app.callbacks;

import dravoto.shalasafar.Activities.QuestionSelectionActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

/**
 * Every request failure closes the progress indicator and shows one generic message. The error
 * itself is not inspected.
 */
public class McqQuestionErrorListener implements com.android.volley.Response.ErrorListener {

    /**
     * Supplies the toast context and the resources for the somthingwrong string.
     */
    public final QuestionSelectionActivity activity;

    public McqQuestionErrorListener(QuestionSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Closing progress first means a failed request does not leave the indicator open.
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity,activity.getResources().getString(R.string.somthingwrong), false);
    }
}
