/*
 * Opens the file behind a tapped blueprint item. On Android 6 and later, if either storage
 * permission is missing, it only calls BlueprintActivity.CheckPermission. Paths containing an
 * image extension go to PDFActivity by URL. Other files are looked up in the public Downloads
 * folder and opened in PDFViewerActivity if already there. If not, they are queued with
 * DownloadManager while a background thread polls the download and drives a non-cancelable
 * progress dialog. The title, filename, dialog and receiver flag are all written onto the
 * BlueprintActivity reached through the host listener.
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

import app.content.model.ArchiveItem;
import app.content.model.ChapterPage;
import app.content.model.SubjectContent;
import app.content.model.YearPaper;
import app.study.callback.ContentCallback;
import dravoto.shalasafar.Activities.BlueprintActivity;
import dravoto.shalasafar.Activities.PDFActivity;
import dravoto.shalasafar.Activities.PDFViewerActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.io.File;

public class PdfLinkHandler implements ContentCallback {
    /**
     * Only host.activity is ever used; the listener is the route to BlueprintActivity.
     */
    public final BlueprintResponseListener host;

    public PdfLinkHandler(BlueprintResponseListener host) {
        this.host = host;
    }

    @Override
    public void handleResult(SubjectContent subjectContent) {
        // Both WRITE and READ storage must be granted. Below API 23 permissions are granted at
        // install, so the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (ContextCompat.checkSelfPermission(host.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(host.activity
                        , Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)) {
            // This call opens nothing; the item has to be chosen again after permissions change.
            BlueprintActivity.CheckPermission(host.activity);
        } else {
            host.activity.pdfTitle = subjectContent.getTitle();
            // The guessed name is kept on the activity because the existence check, the download
            // destination and the failure cleanup all use it, so they point at the same file.
            host.activity.filename = URLUtil.guessFileName(subjectContent.getFilePath(), null
                    , MimeTypeMap.getFileExtensionFromUrl(subjectContent.getFilePath()));

            // This is a substring test on the whole path, not its ending: "docs/png_guide.pdf"
            // goes to PDFActivity. This branch passes the path unchanged, while the download
            // branch prefixes SharedPref.URL.
            if (subjectContent.getFilePath().contains("png") || subjectContent.getFilePath().contains("jpg")
                    || subjectContent.getFilePath().contains("jpeg") || subjectContent.getFilePath().contains("webp")) {
                Intent intent = new Intent(host.activity, PDFActivity.class);
                intent.putExtra("url", subjectContent.getFilePath());
                intent.putExtra("title", subjectContent.getTitle());
                host.activity.startActivity(intent);
            } else {
                StringBuilder pathBuilder = new StringBuilder();
                // Builds <external storage>/Download/<filename>, the place
                // setDestinationInExternalPublicDir writes to. A file downloaded earlier is
                // therefore found and opened instead of being fetched again.
                pathBuilder.append(Environment.getExternalStorageDirectory()).append("/");
                File file = new File(pathBuilder.append(Environment.DIRECTORY_DOWNLOADS)
                        .append("/").append(host.activity.filename).toString());

                if (!file.exists()) {
                    // The stored path is appended to SharedPref.URL to form the download address.
                    Uri downloadUri = Uri.parse(SharedPref.URL+subjectContent.getFilePath());

                    DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                    // Every non-image file is labelled application/pdf, whatever its extension.
                    request.setMimeType("application/pdf");
                    request.setTitle(host.activity.filename);
                    request.setDescription(host.activity.getResources().getString(R.string.downloadfile));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, host.activity.filename);

                    DownloadManager manager = (DownloadManager) host.activity.getSystemService(Context.DOWNLOAD_SERVICE);
                    // The enqueue id is the only link between the polling queries and this
                    // download.
                    final long downloadId = manager.enqueue(request);
                    AlertDialog.Builder builder = new AlertDialog.Builder(host.activity, R.style.CustomDialog);
                    View dialogView = host.activity.getLayoutInflater().inflate(R.layout.mycustom_downloadprogress, null);
                    builder.setView(dialogView);

                    host.activity.progressDialog = builder.create();
                    // It is non-cancelable, so back cannot close it. It is stored on the activity
                    // so that the completion receiver or the failure path can dismiss it.
                    host.activity.progressDialog.setCancelable(false);
                    host.activity.progressDialog.show();
                    final ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progress);
                    final TextView percentText = (TextView) dialogView.findViewById(R.id.nf_percentage);
                    // Polls the download manager until the download has finished and shows the progress
                    Runnable progressRunnable = new Runnable() {
                        @Override
                        public void run() {
                            boolean downloading = true;

                            // The loop stops once the status reads successful or failed, or the
                            // download can no longer be read; every other status keeps it running.
                            while (downloading) {

                                DownloadManager.Query q = new DownloadManager.Query();
                                q.setFilterById(downloadId);

                                Cursor cursor = null;
                                try {
                                    // A fresh query runs each round because a cursor holds a
                                    // snapshot of the row at query time.
                                    cursor = manager.query(q);
                                    if (cursor != null) {
                                        // If no row exists for the id, moveToFirst returns false
                                        // and the getInt calls below throw, which sends control to
                                        // the catch.
                                        cursor.moveToFirst();
                                        int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                        // COLUMN_TOTAL_SIZE_BYTES stays -1 until the download's
                                        // size is known.
                                        int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                                        // A failed download also sends the completion broadcast,
                                        // whose receiver closes the dialog.
                                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                        // Status is checked before the progress update, so the
                                        // final percentage is still posted on the round that ends
                                        // the loop.
                                        if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                                            downloading = false;
                                        }

                                        int dl_progress = 0;

                                        if (bytes_total > 0) {
                                            // The 100L makes the product a long: 30,000,000 bytes
                                            // times 100 would exceed int range. For example,
                                            // 512,000 of 2,048,000 bytes gives 25, and a total of
                                            // -1 or 0 leaves 0.
                                            dl_progress = (int) ((bytes_downloaded * 100l) / bytes_total);
                                        }
                                        // Kept as a double, so the label reads e.g. "(25.0 %)"
                                        // after the downloading text.
                                        final double finalPercentage = dl_progress;

                                        // Views may only be touched on the UI thread, so each
                                        // update is posted there from this worker thread.
                                        host.activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.setProgress((int) finalPercentage);
                                                percentText.setText(host.activity.getResources().getString(R.string.downloading)
                                                        + " (" + finalPercentage + " %)");
                                            }
                                        });
                                    }
                                } catch (Exception ex) {
                                    // Any failure while querying, e.g. once the download was
                                    // removed, removes the file at the same Downloads path, ends
                                    // the loop, closes the dialog and tells the user.
                                    StringBuilder deleteBuilder = new StringBuilder();
                                    deleteBuilder.append(Environment.getExternalStorageDirectory()).append("/");
                                    File deleteFile = new File(deleteBuilder
                                            .append(Environment.DIRECTORY_DOWNLOADS).append("/").
                                                    append(host.activity.filename).toString());

                                    CommanFuncation.DeleteRecursive(deleteFile);
                                    downloading = false;
                                    host.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            host.activity.progressDialog.dismiss();
                                            CommanFuncation.tostMessage(host.activity, host.activity.getResources().getString(R.string.somthingwrong), false);
                                        }
                                    });
                                } finally {
                                    // The cursor is closed on every round, including the failing
                                    // one, so each query's cursor is released before the next.
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            }
                        }
                    };

                    // Polling runs off the UI thread, and the dialog is already showing when it
                    // starts.
                    new Thread(progressRunnable).start();

                    // Registration happens after enqueuing and starting the poller. The flag on
                    // the activity records that onDownloadComplete is now registered.
                    host.activity.registerReceiver(host.activity.onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    host.activity.recieverRegisterred = true;
                } else {
                    // Only the bare filename and the title are passed, not the full path.
                    Intent intent = new Intent(host.activity, PDFViewerActivity.class);
                    intent.putExtra("filename", host.activity.filename);
                    intent.putExtra("title", host.activity.pdfTitle);
                    host.activity.startActivity(intent);
                }
            }
        }
    }

    /**
     * Only subject content is acted on. Year papers, archive items and chapter pages are accepted
     * to satisfy ContentCallback and then ignored.
     */
    @Override
    public void handleResult(YearPaper yearPaper) {

    }

    @Override
    public void handleResult(ArchiveItem archiveItem) {

    }

    @Override
    public void handleResult(ChapterPage chapterPage) {

    }
}
