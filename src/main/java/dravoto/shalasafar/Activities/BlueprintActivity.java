/*
 * Lists blueprints fetched by one POST request and, when a download finishes, opens the saved PDF
 * in PDFViewerActivity. Back goes through showAdOrOpenMymenu, which shows a loaded interstitial
 * and leaves the move to MymenuActivity to onAdClosed. The completion receiver follows the
 * lifecycle: onPause unregisters it, and onResume registers it again only while progressDialog is
 * showing, with recieverRegisterred recording which state holds. filename, pdfTitle and
 * progressDialog are public fields that must be set before a download completes, because the
 * receiver reads them.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.InterstitialAd;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import app.adapters.BlueprintListAdapter;
import app.callbacks.BaseAdActivity;
import app.callbacks.BlueprintErrorListener;
import app.callbacks.BlueprintRequest;
import app.callbacks.BlueprintResponseListener;
import app.content.model.SubjectContent;

import java.io.File;
import java.util.List;

public class BlueprintActivity extends BaseAdActivity implements BaseAdActivity.InterstitialAdCallback {


    public LinearLayout noRecordLayout;

    public RecyclerView blueprintList;
    public ImageView backButton;
    public TextView titleView;
    /**
     * File name relative to the public Downloads folder. onDownloadComplete uses it both to build
     * the path it checks and as the "filename" extra for the viewer.
     */
    public String filename;
    public String pdfTitle;
    public AlertDialog progressDialog;
    public String title;
    public List<SubjectContent> blueprints;
    public BlueprintListAdapter blueprintAdapter;
    /**
     * True only while onDownloadComplete is registered, so onPause unregisters it at most once per
     * registration.
     */
    public boolean recieverRegisterred = false;
    public InterstitialAd loadedAd;

    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blueprint);
        CommanFuncation.addActivities("BlueprintActivity", this);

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
        blueprintList = (RecyclerView) findViewById(R.id.bluprint);
        CommanFuncation.showProgress(this);
        requestQueue = Volley.newRequestQueue(this);
        BlueprintRequest stringRequest = new BlueprintRequest(
                this, Request.Method.POST, SharedPref.base_URL + SharedPref.get_all_blue_print,
                new BlueprintResponseListener(this), new BlueprintErrorListener(this));
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
        loadBannerAd();
        // Registers this activity as the callback; until onAdLoaded runs, loadedAd stays null and
        // back opens the menu directly.
        loadInterstitialAd(this);
    }

    @Override
    public void onBackPressed() {
        showAdOrOpenMymenu();
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        loadedAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    /**
     * A loaded ad is shown and the menu is opened later in onAdClosed. Otherwise the menu opens
     * now.
     */
    public void showAdOrOpenMymenu() {
        if (loadedAd != null && loadedAd.isLoaded()) {
            // The screen stays open here; onAdClosed opens the menu once the user dismisses the
            // ad.
            loadedAd.show();

        } else {
            Intent intent = new Intent(this, MymenuActivity.class);
            // The menu is given the same "subject" extra this screen received.
            intent.putExtra("subject", getIntent().getSerializableExtra("subject"));
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onAdClosed() {
        // Repeats the else branch of showAdOrOpenMymenu, so the menu gets the same subject whether
        // or not an ad was shown.
        Intent intent = new Intent(this, MymenuActivity.class);
        intent.putExtra("subject", getIntent().getSerializableExtra("subject"));
        startActivity(intent);
        finish();
    }


    /**
     * Static wrapper that forwards to requestStoragePermissions on the given instance.
     */
    public static void CheckPermission(BlueprintActivity activity) {
        activity.requestStoragePermissions();
    }

    public final void requestStoragePermissions() {
        // This request code comes back with the permission result, which lets that result be
        // matched to this request.
        int REQUEST_EXTERNAL_STORAGE = 12;
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE };

        // The request is asynchronous: the result arrives later, so code needing storage cannot
        // assume access right after this call.
        ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            // The flag check skips unregistering a receiver that onResume never registered.
            if (recieverRegisterred) {
                unregisterReceiver(onDownloadComplete);
                recieverRegisterred = false;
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
        if (progressDialog != null && progressDialog.isShowing()) {
            registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            recieverRegisterred = true;
        }
    }

    // Opens the downloaded PDF once the download has finished
    public BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {

        public void onReceive(Context ctxt, Intent intent) {
            // Needs progressDialog and filename set before the download finishes, because a null
            // dialog throws here.
            progressDialog.dismiss();

            // With filename "a.pdf" this builds "<external storage>/Download/a.pdf". If no file
            // exists there, the dialog is gone and nothing opens.
            String rootPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS;
            String destPath = rootPath + "/" + filename;
            File file = new File(destPath);
            if (file.exists()) {
                // The viewer gets the same filename plus pdfTitle as its "title" extra.
                Intent viewerIntent = new Intent(BlueprintActivity.this, PDFViewerActivity.class);
                viewerIntent.putExtra("filename", filename);
                viewerIntent.putExtra("title", pdfTitle);
                startActivity(viewerIntent);
            }
        }
    };
}
