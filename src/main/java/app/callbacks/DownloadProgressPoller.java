/*
 * Tracks one DownloadManager download by polling its row in a loop until the download ends, and
 * mirrors the progress in a bar and a label. Each pass queries by download id and reads bytes so
 * far, total bytes and status. It posts the percentage to the UI thread of the activity reached
 * through host.listener.activity, since views may only be touched there. Any exception ends the
 * loop. It then removes the file named by the activity's fileName in the Downloads folder, closes
 * the download dialog and shows an error toast.
 */
package app.callbacks;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

import java.io.File;

// ─── Download-progress Runnable ───────────────────────────────────────────────

public class DownloadProgressPoller implements Runnable {
    public final DownloadHolder host;
    public final long downloadId;
    public final DownloadManager downloadManager;
    public final ProgressBar progressBar;
    public final TextView statusText;

    public DownloadProgressPoller(DownloadHolder host, long downloadId,
                                  DownloadManager dm, ProgressBar bar, TextView label) {
        this.host = host;
        this.downloadId = downloadId;
        this.downloadManager = dm;
        this.progressBar = bar;
        this.statusText = label;
    }

    @Override
    public void run() {
        boolean keepPolling = true;
        // Stops on STATUS_SUCCESSFUL, on STATUS_FAILED (which also sends the completion
        // broadcast) or on an exception. Other statuses keep the loop running.
        while (keepPolling) {
            // Each pass creates a new query and cursor, and the finally block closes the cursor
            // every pass, including after an exception.
            Cursor cursor = null;
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            try {
                cursor = downloadManager.query(query);
                if (cursor != null) {
                    cursor.moveToFirst();
                    int bytesSoFar = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int totalBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        keepPolling = false;
                    }

                    // Multiplying by 100L widens the value to long before dividing, so large files
                    // cannot overflow int. For example, 512000 of 2048000 bytes gives 51200000 /
                    // 2048000 = 25. A total of 0 or less shows 0.
                    int percent = totalBytes > 0
                            ? (int) ((bytesSoFar * 100L) / totalBytes)
                            : 0;

                    // The int percent is held as a double for the label, so 25 appears as " (25.0
                    // %)" after the downloading text.
                    final double finalPercent = percent;
                    host.listener.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress((int) finalPercent);
                            statusText.setText(
                                    host.listener.activity.getResources().getString(R.string.downloading)
                                            + " (" + finalPercent + " %)"
                            );
                        }
                    });
                }
            } catch (Exception ignored) {
                // Delete the partial file, stop polling, close the dialog and tell the user
                String filePath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + host.listener.activity.fileName;
                // The path is built from the external storage root, the standard Downloads
                // directory name and fileName. The cleanup runs on the first exception, and then
                // the loop exits.
                CommanFuncation.DeleteRecursive(new File(filePath));
                keepPolling = false;
                host.listener.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        host.listener.activity.downloadDialog.dismiss();
                        CommanFuncation.tostMessage(host.listener.activity, host.listener.activity.getResources().getString(R.string.somthingwrong), false);
                    }
                });
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
