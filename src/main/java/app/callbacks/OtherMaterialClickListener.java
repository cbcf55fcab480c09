/*
 * Reacts to a tap on a year paper. Once both storage permissions are granted, it opens images
 * directly, opens a PDF that is already in Downloads, or else downloads the PDF through
 * DownloadManager. While downloading, a non-cancelable dialog shows progress that a background
 * thread updates by polling the download's row. A receiver registered on the activity handles the
 * completion broadcast. State is shared through the activity's fields fileName, paperTitle,
 * progressDialog and downloadReceiver.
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
import dravoto.shalasafar.Activities.OtherMaterialActivity;
import dravoto.shalasafar.Activities.PDFActivity;
import dravoto.shalasafar.Activities.PDFViewerActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.io.File;

public class OtherMaterialClickListener implements ContentCallback {
    /**
     * Used only for its activity, which supplies the context and the shared fields written below.
     */
    public final OtherMaterialResponseListener callback;

    public OtherMaterialClickListener(OtherMaterialResponseListener callback){
        this.callback=callback;
    }

    @Override
    public void handleResult(YearPaper yearPaper) {
        // From Android 6 both storage permissions are runtime grants. If either is missing, the
        // request goes to the activity and this tap does nothing more, so the user must tap again
        // once access is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (ContextCompat.checkSelfPermission(callback.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(callback.activity,
            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
        {
            OtherMaterialActivity.requestStorageAccess(callback.activity);
            return;
        }

        // Stored on the activity because the viewer intent, the download destination and the error
        // path all use the same name.
        callback.activity.paperTitle = yearPaper.getTitle();
        callback.activity.fileName = URLUtil.guessFileName(yearPaper.getFilePath(), null,
                                     MimeTypeMap.getFileExtensionFromUrl(yearPaper.getFilePath()));

        boolean isPDF = true;
        // The test matches the substring anywhere in the path, not only in the extension. An image
        // opens PDFActivity with the path as given, without the base URL, and clearing isPDF skips
        // all the download logic below.
        if (yearPaper.getFilePath().contains("png") || yearPaper.getFilePath().contains("jpg")
                        || yearPaper.getFilePath().contains("jpeg")
                        || yearPaper.getFilePath().contains("webp")) {

            isPDF=false;
            Intent questionIntent =new Intent(callback.activity, PDFActivity.class);
            questionIntent.putExtra("url",yearPaper.getFilePath());
            questionIntent.putExtra("title",yearPaper.getTitle());
            callback.activity.startActivity(questionIntent);
        } 

        //Check if file already in Downloads folder for viewing
        File downloadFolderDir = new File(Environment.getExternalStorageDirectory()
                           + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + callback.activity.fileName);

        if (isPDF) {
             // This is the same place setDestinationInExternalPublicDir writes to, so a file
             // downloaded on an earlier tap is opened here without fetching it again.
             if (downloadFolderDir.exists()){
                 Intent intent =new Intent(callback.activity, PDFViewerActivity.class);
                 intent.putExtra("filename",callback.activity.fileName);
                 intent.putExtra("title",callback.activity.paperTitle);
                 callback.activity.startActivity(intent);
             } else {

                 // The remote address is the stored base URL with the paper's relative path
                 // appended.
                 Uri pdfUrl = Uri.parse(SharedPref.URL + yearPaper.getFilePath());
                 final DownloadManager.Request request = new DownloadManager.Request(pdfUrl);
                 // The file is saved in Downloads under fileName, its notification stays after
                 // completion, and the media scanner may index it.
                 request.setMimeType("application/pdf");

                 request.setTitle(callback.activity.fileName);
                 request.setDescription(callback.activity.getResources().getString(R.string.downloadfile));
                 request.allowScanningByMediaScanner();
                 request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                 request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, callback.activity.fileName);

                 final DownloadManager dm = (DownloadManager) callback.activity
                         .getSystemService(Context.DOWNLOAD_SERVICE);
                 // enqueue returns at once with the id the polling thread uses to find this
                 // download's row; the transfer itself runs in the system service.
                 final long downloadId = dm.enqueue(request);

                 //do the stuff with the progress bar
                 AlertDialog.Builder alertDialog=new AlertDialog.Builder(callback.activity,R.style.CustomDialog);
                 View dialogView = callback.activity.getLayoutInflater().inflate(R.layout.mycustom_downloadprogress, null);

                 alertDialog.setView(dialogView);
                 // The dialog is kept on the activity so that both the error path and the
                 // completion receiver can dismiss it; since it is non-cancelable, it stays open
                 // until one of them does.
                 callback.activity.progressDialog = alertDialog.create();
                 callback.activity.progressDialog.setCancelable(false);
                 callback.activity.progressDialog.show();

                 final ProgressBar progress=dialogView.findViewById(R.id.progress);
                 final TextView progressText=dialogView.findViewById(R.id.nf_percentage);

                 //checkDownload Status
                 Runnable actualProgress = new Runnable() {
                     @Override
                     public void run() {
                         boolean downloading = true;

                         // Polls on a background thread. The loop ends once the download row
                         // reports STATUS_SUCCESSFUL or STATUS_FAILED, or can no longer be read.
                         while (downloading) {
                             DownloadManager.Query q = new DownloadManager.Query();
                             q.setFilterById(downloadId);
                             Cursor cursor = null;
                             try {
                                 cursor = dm.query(q);
                                 if (cursor != null) {
                                     // The result of moveToFirst is not checked, so if the row is
                                     // gone the getInt calls throw and the catch below ends
                                     // polling.
                                     cursor.moveToFirst();
                                     int bytes_downloaded = cursor.getInt(cursor
                                             .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                     int bytes_total = cursor.getInt(cursor
                                             .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                                     // A failed download also sends the completion broadcast,
                                     // whose receiver closes the dialog.
                                     int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                     // Either end state stops the loop after this pass, and that
                                     // pass still posts one last progress update.
                                     if (status == DownloadManager.STATUS_SUCCESSFUL
                                             || status == DownloadManager.STATUS_FAILED) {
                                         downloading = false;
                                     }
                                     // The guard keeps progress at 0 while the total is not yet
                                     // positive. Multiplying by 100L keeps the product in long,
                                     // and the division truncates: 1,234,567 of 5,000,000 bytes
                                     // gives 123,456,700 / 5,000,000 = 24.
                                     double progPercentage = 0;
                                     if (bytes_total > 0){
                                        progPercentage = (bytes_downloaded * 100L) / bytes_total;
                                     }
                                     final double progressPercentage = progPercentage;
                                     // Views may only be touched on the main thread, so each
                                     // update is posted there, and the double shows its decimal in
                                     // the text, as in 24.0 %.
                                     callback.activity.runOnUiThread(new Runnable() {
                                         @Override
                                         public void run() {
                                             progress.setProgress((int) progressPercentage);
                                             progressText.setText(callback.activity.getResources().getString(R.string.downloading)
                                                    +" ("+progressPercentage+" %)");
                                         }
                                     });
                                 }
                             } catch (Exception e){
                                 // On any query error, e.g. once the download was removed, the
                                 // partial file in Downloads is deleted, polling ends and the user
                                 // is told.
                                 final File filePath= new File(Environment.getExternalStorageDirectory()
                                         +"/"+Environment.DIRECTORY_DOWNLOADS+"/"+callback.activity.fileName);
                                 CommanFuncation.DeleteRecursive(filePath);
                                 downloading = false;
                                 callback.activity.runOnUiThread(new Runnable() {
                                     @Override
                                     public void run() {
                                         callback.activity.progressDialog.dismiss();
                                         CommanFuncation.tostMessage(callback.activity,callback.activity.getResources().getString(R.string.somthingwrong),false);
                                     }
                                 });
                             } finally {
                                 // Closing the cursor on every pass, whether it succeeded or
                                 // threw, keeps each query from leaving a cursor open.
                                 if (cursor != null) {
                                     cursor.close();
                                 }
                             }
                         }
                     }
                 };
                 // Polling runs off the main thread so the dialog stays responsive, and the thread
                 // ends only when the loop does.
                 Thread progressThread = new Thread(actualProgress);
                 progressThread.start();

                 //register receiver for when the download is complete
                 callback.activity.registerReceiver(callback.activity.downloadReceiver,
                         new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                 // The receiver registered above gets every ACTION_DOWNLOAD_COMPLETE broadcast,
                 // not only this download's; the flag records the registration on the activity.
                 callback.activity.downloadRegistered = true;
             }
         }

    }

    /**
     * Other content types have no action in this listener, so this handler and the two below are
     * empty.
     */
    @Override
    public void handleResult(SubjectContent subjectContent) {
    }

    @Override
    public void handleResult(ArchiveItem archiveItem) {

    }

    @Override
    public void handleResult(ChapterPage page) {
    }
}
