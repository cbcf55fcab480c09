/*
 * Volley error callback for the level list on the question selection screen, using the shared
 * progress and toast helpers.
 */
package app.callbacks;

import dravoto.shalasafar.Activities.QuestionSelectionActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

/**
 * Error callback for the level list request. It closes the progress dialog before showing the
 * generic message.
 */
public class LevelListErrorListener implements com.android.volley.Response.ErrorListener {
    /**
     * Serves as the toast context and the source of the somthingwrong string.
     */
    public final QuestionSelectionActivity activity;

    public LevelListErrorListener(QuestionSelectionActivity activity) {
        this.activity = activity;
    }

    /**
     * The error argument is not inspected, so every failure shows the same text.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Without this, a progress indicator left open for the request would stay open after the
        // failure.
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.somthingwrong), false);
    }
}
