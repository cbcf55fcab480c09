/*
 * Lists the past papers passed in the launching intent in a two-column grid and opens the one
 * tapped. A tap checks storage permission on Android M and later. Image paths go to PDFActivity by
 * URL, and a file already in the public Downloads folder opens in PDFViewerActivity. Anything else
 * is enqueued with DownloadManager. During a download, a background thread polls progress into a
 * non-cancelable dialog, and downloadReceiver, registered for ACTION_DOWNLOAD_COMPLETE, closes the
 * dialog and opens the file. fileName and paperTitle are shared by the tap handler, the receiver
 * and the thread. onPause and onResume drop and restore the receiver, and back navigation goes
 * through an interstitial ad when one is loaded.
 */
package dravoto.shalasafar.Activities;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.InterstitialAd;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import app.callbacks.BaseAdActivity;
import app.adapters.TopicListAdapter;
import app.content.model.ArchiveItem;
import app.content.model.ChapterPage;
import app.content.model.SubjectContent;
import app.content.model.YearPaper;
import app.study.callback.ContentCallback;

import java.io.File;
import java.util.List;

public class OldPaperActivity extends BaseAdActivity implements BaseAdActivity.InterstitialAdCallback {
    /**
     * Read in onCreate from the "selectedPaperList" serializable extra and handed to the adapter
     * as is.
     */
    public List<ArchiveItem> paperList;
    /**
     * Title of the last tapped item. downloadReceiver passes it to the viewer, so each tap
     * overwrites what the receiver will show.
     */
    public String paperTitle;
    public TextView title;
    public ImageView back;
    public RecyclerView paperRecycler;
    public TopicListAdapter paperAdapter;
    /**
     * Created anew for each download in the tap handler. It stays null until the first download,
     * which is why onResume checks for null.
     */
    public AlertDialog progressDialog;
    /**
     * Name guessed from the tapped item's path. It forms the Downloads path in the tap handler,
     * the receiver and the polling thread's cleanup, so all three must see the same value.
     */
    public String fileName;
    /**
     * True only while downloadReceiver is registered, so onPause unregisters at most once per
     * registration.
     */
    public boolean downloadRegistered = false;
    /**
     * On each download-complete broadcast received while registered, it closes the dialog and
     * opens the viewer only if the file now exists at the expected path. Otherwise it only closes
     * the dialog.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // progressDialog is always assigned before this receiver is registered. The tap
            // handler creates it first, and onResume registers only when it is non-null.
            OldPaperActivity.this.progressDialog.dismiss();
            StringBuilder sb = new StringBuilder();
            // Rebuilds the same path the download targets through
            // setDestinationInExternalPublicDir: the external storage root, then Downloads, then
            // fileName.
            sb.append(Environment.getExternalStorageDirectory());
            sb.append("/");
            sb.append(Environment.DIRECTORY_DOWNLOADS);
            sb.append("/");
            sb.append(OldPaperActivity.this.fileName);
            if (new File(sb.toString()).exists()) {
                Intent viewerIntent = new Intent(OldPaperActivity.this, PDFViewerActivity.class);
                viewerIntent.putExtra("filename", OldPaperActivity.this.fileName);
                viewerIntent.putExtra("title", OldPaperActivity.this.paperTitle);
                OldPaperActivity.this.startActivity(viewerIntent);
            }
        }
    };
    /**
     * Screen title from the "title" extra. It is kept apart from paperTitle, which belongs to the
     * tapped item.
     */
    public String pageTitle;
    public InterstitialAd loadedAd;

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        this.loadedAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
        // Calls super because this class's onBackPressed would show the ad again.
        super.onBackPressed();
    }

    /**
     * Without a loaded ad the exit call runs at once; with one, it runs from onAdClosed after the
     * ad is dismissed.
     */
    public void showInterstitialAd() {
        if (this.loadedAd == null || !this.loadedAd.isLoaded()) {
            // Calls super so the onBackPressed override, which calls this method, is not
            // re-entered.
            super.onBackPressed();
        } else {
            this.loadedAd.show();
        }
    }

    public final void requestStoragePermission() {
        // Asks for both read and write storage with request code 12. The tap that led here has
        // already returned without opening anything, so the user taps again after granting.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
    }

    /**
     * Static entry point used from the adapter callback inside onCreate.
     */
    public static void requestStorageAccess(OldPaperActivity activity) {
        activity.requestStoragePermission();
    }

    @Override
    public void onBackPressed() {
        showInterstitialAd();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bal_shrusti);
        CommanFuncation.addActivities("OldPaperActivity", this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setupToolbar(toolbar, false);
        LinearLayout noRecordLayout = findViewById(R.id.ll_norecord);
        this.back = findViewById(R.id.back);
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OldPaperActivity.this.onBackPressed();
            }
        });
        this.title = findViewById(R.id.title);
        this.pageTitle = getIntent().getStringExtra("title");
        this.title.setText(this.pageTitle);
        this.paperRecycler = findViewById(R.id.samachar);

        // Load ads.
        loadBannerAd();
        loadInterstitialAd(this);
        // Unchecked cast of the serializable extra. A missing extra gives null, which is passed to
        // the adapter unchanged.
        this.paperList = (List) getIntent().getSerializableExtra("selectedPaperList");
        // Of the four callback overloads, only the ArchiveItem one acts; the year, subject and
        // chapter results are ignored on this screen.
        this.paperAdapter = new TopicListAdapter(this, this.paperList, new ContentCallback() {
            @Override
            public void handleResult(YearPaper yearPaper) {
            }

            @Override
            public void handleResult(SubjectContent subjectContent) {
            }

            @Override
            public void handleResult(ChapterPage chapterPage) {
            }

            @Override
            public void handleResult(final ArchiveItem archiveItem) {
                // Runtime storage checks apply only from API 23. Older versions hold the
                // permission from install.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // If either read or write is missing, the activity asks for both and drops
                    // this tap.
                    if (ContextCompat.checkSelfPermission(OldPaperActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(OldPaperActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        OldPaperActivity.requestStorageAccess(OldPaperActivity.this);
                        return;
                    }
                }
                paperTitle = archiveItem.getTitle();
                // The guessed name is reused as the DownloadManager title, the Downloads
                // destination and the viewer's "filename" extra, so all of them point at the same
                // file.
                fileName = URLUtil.guessFileName(archiveItem.getFilePath(), null, MimeTypeMap.getFileExtensionFromUrl(archiveItem.getFilePath()));
                // This is a substring test on the whole path, not only its extension. Any path
                // containing "png", "jpg", "jpeg" or "webp" goes to PDFActivity by URL with no
                // download.
                if (archiveItem.getFilePath().contains("png") || archiveItem.getFilePath().contains("jpg") || archiveItem.getFilePath().contains("jpeg") || archiveItem.getFilePath().contains("webp")) {
                    Intent intent = new Intent(OldPaperActivity.this, PDFActivity.class);
                    intent.putExtra("url", archiveItem.getFilePath());
                    intent.putExtra("title", archiveItem.getTitle());
                    OldPaperActivity.this.startActivity(intent);
                    return;
                }

                StringBuilder fileUrl = new StringBuilder();
                fileUrl.append(Environment.getExternalStorageDirectory());
                fileUrl.append("/");
                fileUrl.append(Environment.DIRECTORY_DOWNLOADS);
                fileUrl.append("/");
                fileUrl.append(fileName);
                File downloadedFile = new File(fileUrl.toString());
                // A file already at this path is opened directly and no download starts.
                if (downloadedFile.exists()) {
                    Intent intent = new Intent(OldPaperActivity.this, PDFViewerActivity.class);
                    intent.putExtra("filename", fileName);
                    intent.putExtra("title", paperTitle);
                    OldPaperActivity.this.startActivity(intent);
                } else {
                    // The remote source is SharedPref.URL plus the item's relative path, while the
                    // local check above uses only the guessed name.
                    Uri downloadUri = Uri.parse(SharedPref.URL + archiveItem.getFilePath());
                    DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                    // The MIME type is fixed to PDF for every non-image item.
                    request.setMimeType("application/pdf");
                    request.setTitle(fileName);
                    request.setDescription(OldPaperActivity.this.getResources().getString(R.string.downloadfile));
                    request.allowScanningByMediaScanner();
                    // VISIBILITY_VISIBLE_NOTIFY_COMPLETED: the notification shows during the
                    // download and stays after it finishes.
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    final DownloadManager downloadManager = (DownloadManager) OldPaperActivity.this.getSystemService(Context.DOWNLOAD_SERVICE);
                    // downloadId limits the polling thread's queries to this one download.
                    final long downloadId = downloadManager.enqueue(request);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(OldPaperActivity.this, R.style.CustomDialog);
                    View dialogView = OldPaperActivity.this.getLayoutInflater().inflate(R.layout.mycustom_downloadprogress, null);
                    dialogBuilder.setView(dialogView);
                    OldPaperActivity.this.progressDialog = dialogBuilder.create();
                    // Not cancelable; downloadReceiver dismisses it, or the polling thread when
                    // the download can no longer be read.
                    OldPaperActivity.this.progressDialog.setCancelable(false);
                    OldPaperActivity.this.progressDialog.show();
                    final ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progress);
                    final TextView percentText = (TextView) dialogView.findViewById(R.id.nf_percentage);
                    // Polls the download manager until the download completes and updates the progress dialog.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean downloading = true;
                            // Loops until the status column reads 8 (STATUS_SUCCESSFUL) or 16
                            // (STATUS_FAILED, which also sends the completion broadcast), or a
                            // query throws. There is no sleep between passes.
                            while (downloading) {
                                DownloadManager.Query downloadQuery = new DownloadManager.Query();
                                downloadQuery.setFilterById(downloadId);
                                Cursor cursor = null;
                                try {
                                    cursor = downloadManager.query(downloadQuery);
                                    if (cursor != null) {
                                        cursor.moveToFirst();
                                        // Byte counts are read as int. DownloadManager reports
                                        // total size as -1 until the size is known.
                                        int bytesSoFar = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                        final int total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                        if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                                            downloading = false;
                                        }
                                        // Both values are widened to long before multiplying so
                                        // that bytes*100 cannot overflow int, and an unknown or
                                        // zero total shows 0. For example, 1,500,000 of 3,000,000
                                        // bytes gives 50.
                                        int percent = total > 0 ? (int) ((((long) bytesSoFar) * 100) / ((long) total)) : 0;
                                        // Kept as a double, so the label reads "(50.0 %)" while
                                        // the bar gets 50.
                                        final double progress = percent;
                                        // View updates must run on the UI thread, and a new
                                        // Runnable is posted on every pass of the loop.
                                        OldPaperActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressBar.setProgress((int) progress);

                                                percentText.setText(OldPaperActivity.this.getResources().getString(R.string.downloading) + " (" + progress + " %)");
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    // Any query failure, e.g. once the download was removed, ends
                                    // polling, deletes whatever is at the same Downloads path,
                                    // closes the dialog and tells the user.
                                    StringBuilder deletePath = new StringBuilder();
                                    deletePath.append(Environment.getExternalStorageDirectory());
                                    deletePath.append("/");
                                    deletePath.append(Environment.DIRECTORY_DOWNLOADS);
                                    deletePath.append("/");
                                    deletePath.append(OldPaperActivity.this.fileName);
                                    File file = new File(deletePath.toString());
                                    CommanFuncation.DeleteRecursive(file);
                                    downloading = false;
                                    OldPaperActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            OldPaperActivity.this.progressDialog.dismiss();
                                            CommanFuncation.tostMessage(OldPaperActivity.this, OldPaperActivity.this.getResources().getString(R.string.somthingwrong), false);
                                        }
                                    });
                                } finally {
                                    // Closing in finally releases the cursor on both the normal
                                    // and the exception path, one cursor per pass.
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            }
                        }
                    }).start();
                    // Registered on the download branch, after enqueue, and again by onResume
                    // while the dialog shows; downloadRegistered lets onPause unregister once.
                    OldPaperActivity.this.registerReceiver(OldPaperActivity.this.downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    OldPaperActivity.this.downloadRegistered = true;
                }
            }
        });
        // Two-column grid.
        this.paperRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        this.paperRecycler.setAdapter(this.paperAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The flag skips unregistering when nothing was registered since the last pause. The
            // catch handles an unregister the system rejects anyway.
            if (this.downloadRegistered) {
                unregisterReceiver(this.downloadReceiver);
                this.downloadRegistered = false;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause dropped the receiver; a download still running (its dialog still showing)
        // needs it again to close the dialog and open the file.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            registerReceiver(this.downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            this.downloadRegistered = true;
        }
    }
}
