/*
 * Handles any failed video lecture request by closing the shared progress indicator and showing
 * the same something-went-wrong toast, whatever the VolleyError holds.
 */
package app.callbacks;

import dravoto.shalasafar.Activities.VideoLectureActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

public class VideoLectureErrorListener implements com.android.volley.Response.ErrorListener {

    public final VideoLectureActivity activity;

    public VideoLectureErrorListener(VideoLectureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity,activity.getResources().getString(R.string.somthingwrong), false);
    }
}
