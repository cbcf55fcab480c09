/*
 * Handles a tap on an exam paper by requesting storage permission, starting a download, or opening
 * the file already on the device. The exam screen is reached through the adapter's callback cast
 * to DownloadHolder. This code writes that screen's fields selectedPaper, fileName,
 * downloadDialog, pdfIntent and receiverRegistered. A download shows a non-cancelable progress
 * dialog, runs a DownloadProgressPoller on a new thread and registers the screen's
 * downloadReceiver for completion broadcasts. An existing file opens PdfOmrResultActivity or
 * PdfOmrActivity, then the exam screen finishes.
 */
package app.adapters;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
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

import app.callbacks.DownloadHolder;
import app.callbacks.DownloadProgressPoller;
import app.content.model.ExamPaper;
import dravoto.shalasafar.Activities.ExamPaperActivity;
import dravoto.shalasafar.Activities.PdfOmrActivity;
import dravoto.shalasafar.Activities.PdfOmrResultActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.SharedPref;

import java.io.File;

public class PaperClickListener implements View.OnClickListener {
    public final ExamListAdapter adapter;
    public final ExamPaper paper;

    public PaperClickListener(ExamListAdapter adapter, ExamPaper paper) {
        this.adapter = adapter;
        this.paper = paper;
    }

    @Override
    public void onClick(View v) {
        DownloadHolder holder = (DownloadHolder) adapter.callback;
        ExamPaperActivity activity = holder.listener.activity;
        // Set before the permission check, so the screen holds the tapped paper even when this tap
        // only requests permission.
        activity.selectedPaper = paper;
        // Checked only on API 23 and later; if either storage permission is missing, this tap just
        // requests it and downloads or opens nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            activity.requestStoragePermission();
        } else {
            // This one guessed name is used for the existence check, the download title and
            // target, and the viewer extra.
            activity.fileName = URLUtil.guessFileName(activity.selectedPaper.getFilePath(), null, MimeTypeMap.getFileExtensionFromUrl(paper.getFilePath()));
            String filePath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + activity.fileName;
            // Whether a file with this name exists in the public Downloads folder is all that
            // decides between downloading and opening.
            if (!new File(filePath).exists()) {
                // not downloaded yet: download it and show the progress dialog
                Uri uri = Uri.parse(SharedPref.URL + activity.selectedPaper.getFilePath());
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setMimeType("application/pdf");
                request.setDescription(activity.getResources().getString(R.string.downloadfile));
                request.setTitle(activity.fileName);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, activity.fileName);
                DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                long downloadId = downloadManager.enqueue(request);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
                View dialogView = activity.getLayoutInflater().inflate(R.layout.mycustom_downloadprogress, null);
                builder.setView(dialogView);
                activity.downloadDialog = builder.create();
                // Back press and outside taps cannot close this dialog; only code can.
                activity.downloadDialog.setCancelable(false);
                activity.downloadDialog.show();
                ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progress);
                TextView percentText = (TextView) dialogView.findViewById(R.id.nf_percentage);
                DownloadProgressPoller poller = new DownloadProgressPoller(holder, downloadId, downloadManager, progressBar, percentText);
                // Polling runs off the main thread with the download id, the manager and the
                // dialog's progress views.
                new Thread(poller).start();
                activity.registerReceiver(activity.downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                // Registration happens on every download tap, and the flag is set right after it.
                activity.receiverRegistered = true;
            } else {
                // already downloaded: open it, or its result if the exam was taken
                if (activity.selectedPaper.getResult() != null) {
                    activity.pdfIntent = new Intent(activity, PdfOmrResultActivity.class);
                } else {
                    activity.pdfIntent = new Intent(activity, PdfOmrActivity.class);
                }
                // The extras carry the paper, the local file name, and the title and subject
                // copied from the exam screen's own intent.
                activity.pdfIntent.putExtra("exam", activity.selectedPaper);
                activity.pdfIntent.putExtra("filename", activity.fileName);
                activity.pdfIntent.putExtra("title", activity.getIntent().getStringExtra("title"));
                activity.pdfIntent.putExtra("subject", activity.getIntent().getSerializableExtra("subject"));
                activity.startActivity(activity.pdfIntent);
                activity.finish();
            }
        }
    }
}
