/*
 * Volley error callback for the question selection screen, using the same progress and toast
 * helpers as ChapterQuestionsResponseListener.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import dravoto.shalasafar.Activities.QuestionSelectionActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

public class ChapterQuestionsErrorListener implements Response.ErrorListener {

    /**
     * Used both as the toast context and to look up the string resource.
     */
    public final QuestionSelectionActivity activity;

    public ChapterQuestionsErrorListener(QuestionSelectionActivity questionSelectionActivity) {
        this.activity = questionSelectionActivity;
    }

    /**
     * On any request error, the progress indicator is dismissed and a single generic failure
     * message is shown; the error itself is ignored.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissing first keeps the progress indicator from staying open after a failed request.
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity,activity.getResources().getString(R.string.somthingwrong),false);
    }
}
