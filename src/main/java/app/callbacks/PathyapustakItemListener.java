/*
 * Opens or downloads a tapped chapter page from the textbook grid; the three other content
 * handlers do nothing. After a storage-permission check, paths that look like images open in
 * PDFActivity by URL. Other files open in the viewer when already in Downloads, or are otherwise
 * queued with the system download manager. A worker thread then polls that download to drive a
 * modal progress dialog, while a completion receiver is registered on the activity. File name,
 * title, dialog and receiver flag all live on the activity, which is reached through the response
 * listener.
 */
package app.callbacks;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import dravoto.shalasafar.Activities.PDFActivity;
import dravoto.shalasafar.Activities.PDFViewerActivity;
import dravoto.shalasafar.Activities.PathyapustakActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.io.File;

import app.study.callback.ContentCallback;
import app.content.model.ArchiveItem;
import app.content.model.ChapterPage;
import app.content.model.SubjectContent;
import app.content.model.YearPaper;

public class PathyapustakItemListener implements ContentCallback {

    /**
     * The activity holding the shared download state is reached only through this listener.
     */
    public final PathyapustakResponseListener responseListener;

    public PathyapustakItemListener(PathyapustakResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    /**
     * This handler is empty, like the YearPaper and ArchiveItem handlers below; only chapter pages
     * trigger any work.
     */
    @Override
    public void handleResult(SubjectContent subjectContent) {

    }

    @Override
    public void handleResult(YearPaper yearPaper) {

    }

    @Override
    public void handleResult(ArchiveItem archiveItem) {

    }

    @Override
    public void handleResult(ChapterPage chapterPage) {

        // Runtime permission checks apply only from Android M on. If either storage permission is
        // missing, the activity asks for it and this tap is dropped, so the user must tap again
        // after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(responseListener.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(responseListener.activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PathyapustakActivity.askPermissions(responseListener.activity);
                return;
            }
        }

        // The derived name is reused for the existence check, the download destination and the
        // viewer, so all three refer to the same file.
        responseListener.activity.fileName = URLUtil.guessFileName(chapterPage.getFilePath(), null, MimeTypeMap.getFileExtensionFromUrl(chapterPage.getFilePath()));
        responseListener.activity.pdfTitle = chapterPage.getTitle();

        // The match is a substring test anywhere in the path. An image is handed over by its path
        // as-is, with no download.
        if (chapterPage.getFilePath().contains("png") || chapterPage.getFilePath().contains("jpg") || chapterPage.getFilePath().contains("jpeg") || chapterPage.getFilePath().contains("webp")) {
            Intent intent = new Intent(responseListener.activity, PDFActivity.class);
            intent.putExtra("url", chapterPage.getFilePath());
            intent.putExtra("title", responseListener.activity.pdfTitle);
            responseListener.activity.startActivity(intent);
        } else {
            // This builds the same location the download manager is told to write to below (public
            // Downloads plus fileName), so an earlier download is found and reused.
            String savePath = new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/").append(Environment.DIRECTORY_DOWNLOADS).append("/").append(responseListener.activity.fileName).toString();

            File file = new File(savePath);

            if (!file.exists()) {

                // The stored path is appended to SharedPref.URL to form the download address.
                Uri downloadUri = Uri.parse(SharedPref.URL + chapterPage.getFilePath());
                DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                final DownloadManager downloadManager = (DownloadManager) responseListener.activity.getSystemService(Context.DOWNLOAD_SERVICE);
                // Every non-image file is requested with the PDF MIME type.
                request.setMimeType("application/pdf");
                request.setTitle(responseListener.activity.fileName);
                request.setDescription(responseListener.activity.getResources().getString(R.string.downloadfile));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, responseListener.activity.fileName);
                // enqueue returns the id that the polling thread filters on.
                final long downloadId = downloadManager.enqueue(request);
                AlertDialog.Builder builder = new AlertDialog.Builder(responseListener.activity, R.style.CustomDialog);

                final View dialogView = responseListener.activity.getLayoutInflater().inflate(R.layout.mycustom_downloadprogress, null);
                builder.setView(dialogView);
                // The dialog is kept on the activity so code outside this method, including the
                // error path below, can dismiss it. Making it not cancelable keeps the user from
                // dismissing it while the download runs.
                responseListener.activity.progressDialog = builder.create();
                responseListener.activity.progressDialog.setCancelable(false);
                responseListener.activity.progressDialog.show();

                final ProgressBar progressBar = dialogView.findViewById(R.id.progress);
                final TextView percentageText = dialogView.findViewById(R.id.nf_percentage);

                // Each pass of the loop queries the download manager off the UI thread; views are
                // touched only through runOnUiThread.
                Runnable updateProgress = new Runnable() {
                    @Override
                    public void run() {
                        // Polls on a worker thread; the loop ends once the status reads
                        // successful or failed, or the download can no longer be read.
                        boolean downloading = true;
                        while (downloading) {
                            DownloadManager.Query q = new DownloadManager.Query();
                            q.setFilterById(downloadId);
                            Cursor cursor = null;
                            try {
                                cursor = downloadManager.query(q);
                                if (cursor != null) {
                                    cursor.moveToFirst();
                                    int bytes_downloaded = cursor.getInt(cursor
                                            .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                    int bytes_total = cursor.getInt(cursor
                                            .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                    // The final pass still posts progress, so the bar reaches 100
                                    // before the loop exits. A failed download also sends the
                                    // completion broadcast, whose receiver closes the dialog.
                                    int status = cursor.getInt(cursor
                                            .getColumnIndex(DownloadManager.COLUMN_STATUS));
                                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                                        downloading = false;
                                    }
                                    final double dl_progress;
                                    // The percentage is computed only for a positive total;
                                    // otherwise it shows 0. The 100L promotes the product to long
                                    // so large byte counts cannot overflow int; for example,
                                    // 150000 of 300000 bytes gives 50.
                                    if (bytes_total > 0) {
                                        dl_progress = (int) ((bytes_downloaded * 100L) / bytes_total);
                                    } else {
                                        dl_progress = 0;
                                    }
                                    // dl_progress holds a whole percentage in a double, so the bar
                                    // receives 50 while the label reads "(50.0 %)".
                                    responseListener.activity.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            progressBar.setProgress((int) dl_progress);
                                            percentageText.setText(responseListener.activity.getResources().getString(R.string.downloading) + " (" + dl_progress + " %)");
                                        }
                                    });
                                }

                            } catch (Exception e) {
                                // On any query error, e.g. once the download was removed, the
                                // partial file at the same save path is removed, polling ends and
                                // the user is told.
                                String savePath = new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/").append(Environment.DIRECTORY_DOWNLOADS).append("/").append(responseListener.activity.fileName).toString();
                                File file = new File(savePath);
                                CommanFuncation.DeleteRecursive(file);
                                downloading = false;
                                responseListener.activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        responseListener.activity.progressDialog.dismiss();
                                        CommanFuncation.tostMessage(responseListener.activity, responseListener.activity.getResources().getString(R.string.somthingwrong), false);
                                    }
                                });
                            } finally {
                                // The cursor is closed on every pass, including after an
                                // exception.
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                    }
                };

                // The poller starts before the receiver is registered; both follow the same
                // download.
                new Thread(updateProgress).start();
                responseListener.activity.registerReceiver(responseListener.activity.downloadReceiver, new IntentFilter(
                        DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                // The flag on the activity records that downloadReceiver is now registered.
                responseListener.activity.isReceiverRegistered = true;
            } else {
                // A file already in Downloads is opened by name in the viewer without downloading
                // it again.
                Intent intent = new Intent(responseListener.activity, PDFViewerActivity.class);
                intent.putExtra("filename", responseListener.activity.fileName);
                intent.putExtra("title", responseListener.activity.pdfTitle);
                responseListener.activity.startActivity(intent);
            }
        }
    }
}
