package app.callbacks;

import app.adapters.ExamListAdapter;

/**
 * Holds the ExamListResponseHandler so DownloadProgressPoller can reach its activity and fileName.
 */
public class DownloadHolder implements ExamListAdapter.ExamCallback {
    public final ExamListResponseHandler activityRef;

    public DownloadHolder(ExamListResponseHandler mainActivity) {
        this.activityRef = mainActivity;
    }
}
