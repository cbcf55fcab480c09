/*
 * Shows the other-material list screen. onCreate sets up the toolbar, the back button and the
 * title from the "title" extra, shows progress, and POSTs to the other-material endpoint, whose
 * outcome goes to OtherMaterialResponseListener and OtherMaterialErrorListener. onPause
 * unregisters downloadReceiver, and onResume re-registers it while a progress dialog is showing.
 * Leaving the screen builds nextIntent to MymenuActivity with the incoming "subject" extra. It
 * then routes that intent through an interstitial ad, starting it either at once or from
 * onAdClosed.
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
import app.callbacks.OtherMaterialErrorListener;
import app.callbacks.OtherMaterialRequest;
import app.callbacks.OtherMaterialResponseListener;
import app.adapters.BoardAdapter;
import app.content.model.YearPaper;

import java.io.File;
import java.util.List;

public class OtherMaterialActivity extends BaseAdActivity implements BaseAdActivity.InterstitialAdCallback {
    public TextView title;
    public ImageView back;
    public RecyclerView materialRecycler;
    public List<YearPaper> materialList;
    public BoardAdapter materialAdapter;
    public String pageTitle;
    public LinearLayout noRecordLayout;
    public RequestQueue requestQueue;
    public AlertDialog progressDialog;
    public String paperTitle;
    public String fileName;
    public InterstitialAd loadedAd;
    /**
     * Destination for leaving this screen. onBackPressed sets it before calling
     * showInterstitialAd, and both showInterstitialAd and onAdClosed depend on it being set.
     */
    public Intent nextIntent = null;
    /**
     * On a download-complete broadcast it closes the progress dialog, then opens PDFViewerActivity
     * only if fileName exists under the public Downloads folder.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // progressDialog must be set before this receiver is registered. onResume registers it
            // only when the dialog is non-null and showing.
            OtherMaterialActivity.this.progressDialog.dismiss();

            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory());
            sb.append("/");
            sb.append(Environment.DIRECTORY_DOWNLOADS);
            sb.append("/");
            sb.append(OtherMaterialActivity.this.fileName);
            if (new File(sb.toString()).exists()) {
                Intent viewerIntent = new Intent(OtherMaterialActivity.this, PDFViewerActivity.class);
                viewerIntent.putExtra("filename", OtherMaterialActivity.this.fileName);
                viewerIntent.putExtra("title", OtherMaterialActivity.this.paperTitle);
                OtherMaterialActivity.this.startActivity(viewerIntent);
            }
        }
    };
    public boolean downloadRegistered = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bal_shrusti);
        CommanFuncation.addActivities("OtherMaterialActivity", this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setupToolbar(toolbar, false);
        this.back = (ImageView) findViewById(R.id.back);
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherMaterialActivity.this.onBackPressed();
            }
        });
        this.noRecordLayout = (LinearLayout) findViewById(R.id.ll_norecord);
        this.title = (TextView) findViewById(R.id.title);
        this.pageTitle = getIntent().getStringExtra("title");
        this.title.setText(this.pageTitle);
        this.materialRecycler = (RecyclerView) findViewById(R.id.samachar);
        CommanFuncation.showProgress(this);

        this.requestQueue = Volley.newRequestQueue(this);

        OtherMaterialRequest otherMaterialRequest = new OtherMaterialRequest(this, Request.Method.POST, SharedPref.base_URL + SharedPref.get_all_other_material, new OtherMaterialResponseListener(this), new OtherMaterialErrorListener(this));
        // Uses a 60000 ms initial timeout with Volley's default retries and backoff.
        otherMaterialRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        this.requestQueue.add(otherMaterialRequest);
        // Load ads.
        loadBannerAd();
        loadInterstitialAd(this);
    }

    public final void requestStoragePermission() {
        // Asks for both read and write storage with request code 12.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
    }

    /**
     * Static wrapper around requestStoragePermission.
     */
    public static void requestStorageAccess(OtherMaterialActivity materialActivity) {
        materialActivity.requestStoragePermission();
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        this.loadedAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
        // After the ad is dismissed, it moves to nextIntent and finishes so this screen leaves the
        // back stack.
        startActivity(this.nextIntent);
        finish();
    }

    /**
     * With no loaded ad, start nextIntent and finish at once; otherwise the move happens in
     * onAdClosed.
     */
    public void showInterstitialAd() {
        if (this.loadedAd == null || !this.loadedAd.isLoaded()) {
            startActivity(this.nextIntent);
            finish();
            return;
        }
        this.loadedAd.show();
    }

    @Override
    public void onBackPressed() {
        // Back leads to MymenuActivity rather than the previous screen. It forwards the "subject"
        // extra this screen was started with, which is null if absent.
        this.nextIntent = new Intent(this, MymenuActivity.class);
        this.nextIntent.putExtra("subject", getIntent().getSerializableExtra("subject"));
        showInterstitialAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The flag avoids a second unregister, and the catch handles an unregister the system
            // rejects.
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
