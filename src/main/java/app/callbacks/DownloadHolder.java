package app.callbacks;

import app.adapters.ExamListAdapter;

/**
 * Holds the ExamPaperResponseListener so DownloadProgressPoller can reach its activity and fileName.
 */
public class DownloadHolder implements ExamListAdapter.ExamCallback {
    public final ExamPaperResponseListener listener;

    public DownloadHolder(ExamPaperResponseListener listener) {
        this.listener = listener;
    }
}
