/*
 * Fetches a list of exam papers with a POST request and opens a downloaded paper in one of two PDF
 * screens once its download finishes. onCreate sends the request through listeners built around
 * this activity, then loads a banner ad and an interstitial ad. downloadReceiver is registered in
 * onResume only while downloadDialog is showing and is dropped in onPause, with receiverRegistered
 * tracking which state it is in. Back navigation stores its target in nextIntent first, then
 * either shows the loaded interstitial, whose close starts that target, or starts it at once.
 */
package dravoto.shalasafar.Activities;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.InterstitialAd;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import app.callbacks.BaseAdActivity;
import app.callbacks.ExamPaperErrorListener;
import app.callbacks.ExamPaperRequest;
import app.callbacks.ExamPaperResponseListener;
import app.content.model.ExamPaper;

import java.io.File;

public class ExamPaperActivity extends BaseAdActivity implements BaseAdActivity.InterstitialAdCallback {

   /**
    * onReceive dismisses this without a null check, so it must be set before a download-complete
    * broadcast arrives; onResume also reads whether it is showing.
    */
   public AlertDialog downloadDialog;
    public LinearLayout noRecordLayout;
    public ImageView backButton;
    public RequestQueue requestQueue;
    public String title;
    public RecyclerView recyclerView;
    public TextView titleView;
    /**
     * Lets onPause unregister only what onResume registered.
     */
    public boolean receiverRegistered = false;
    /**
     * Set before the download finishes, because onReceive reads it to pick the viewer and passes
     * it on as the "exam" extra.
     */
    public ExamPaper selectedPaper;
    public Intent pdfIntent;
    /**
     * The name of the file under the public Downloads folder; onReceive builds the full path from
     * it.
     */
    public String  fileName;
    /**
     * The screen to open after the interstitial closes; if it is null, onAdClosed only finishes
     * this activity.
     */
    public Intent nextIntent = null;
    /**
     * Stays null until onAdLoaded runs, and showAdThenNavigate treats null as "no ad".
     */
    public InterstitialAd loadedAd;
    // Opens the downloaded paper once its download has finished
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent broadcast)
        {
            downloadDialog.dismiss();
            // With a fileName of "paper.pdf" this gives the external storage root, then
            // "/Download/paper.pdf". If no file is there, the dialog still closes but no screen
            // opens.
            String dest = Environment.getExternalStorageDirectory() + "/"
                    + Environment.DIRECTORY_DOWNLOADS
                    + "/" + fileName;

            File file = new File(dest);
            if (file.exists()) {
                Intent intent;
                // A paper that already has a result opens in the result viewer; otherwise it opens
                // in the answering viewer.
                if (selectedPaper.getResult() != null) {
                    intent = new Intent(ExamPaperActivity.this, PdfOmrResultActivity.class);
                } else {
                    intent = new Intent(ExamPaperActivity.this, PdfOmrActivity.class);
                }
                // Title and subject are copied from this activity's own intent, so the viewer gets
                // the same context this screen got.
                intent.putExtra("title", getIntent().getStringExtra("title"));
                intent.putExtra("exam", selectedPaper);
                intent.putExtra("filename", fileName);
                intent.putExtra("subject", getIntent().getSerializableExtra("subject"));
                startActivity(intent);
                // Finishing here keeps back from the viewer from returning to this list.
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bal_shrusti);
        CommanFuncation.addActivities("ExamPaperActivity", this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, false);

        noRecordLayout = (LinearLayout) findViewById(R.id.ll_norecord);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView = (TextView) findViewById(R.id.title);
        title = getIntent().getStringExtra("title");
        titleView.setText(title);
        recyclerView = (RecyclerView) findViewById(R.id.samachar);
        CommanFuncation.showProgress(this);
        requestQueue = Volley.newRequestQueue(this);
        Request stringRequest = new ExamPaperRequest(this,
                Request.Method.POST, SharedPref.base_URL + SharedPref.get_all_exam_paper, new ExamPaperResponseListener(this), new ExamPaperErrorListener(this));
        // Each attempt may wait up to 60,000 ms, with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
        loadBannerAd();
        loadInterstitialAd(this);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        loadedAd = interstitialAd;
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
    @Override
    public void onAdClosed() {
              // A null target makes closing the ad just end this screen.
              if(nextIntent != null){
                startActivity(nextIntent);
            }
            finish();

    }
    @Override
    public void onBackPressed() {
        // The target is stored before any ad is shown, because onAdClosed reads it only after the
        // ad is dismissed.
        nextIntent = new Intent(this, MymenuActivity.class);
        nextIntent.putExtra("subject", getIntent().getSerializableExtra("subject"));
        showAdThenNavigate();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The flag prevents unregistering twice. The catch absorbs the
            // IllegalArgumentException that unregisterReceiver throws for a receiver it does not
            // hold.
            if (receiverRegistered)
            {
                unregisterReceiver(downloadReceiver);
                receiverRegistered = false;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause dropped the receiver; a download still running (its dialog still showing)
        // needs it again to close the dialog and open the paper.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverRegistered = true;
        }
    }

    public final void requestStoragePermission() {
        // Asks for both external-storage permissions together under request code 12.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);

    }

    public void showAdThenNavigate() {
        // The ad is shown only when it is loaded; otherwise the code navigates at once, so
        // nextIntent must already be set.
        if (loadedAd != null && loadedAd.isLoaded()) {
            loadedAd.show();
        } else {
            startActivity(nextIntent);
            finish();
        }
    }
}
