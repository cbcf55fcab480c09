/*
 * Lists past papers by year. It posts a request for the old papers with a 60-second timeout
 * through a request queue kept in a field, and loads banner and interstitial ads. A
 * BroadcastReceiver opens a downloaded paper in PDFViewerActivity when its broadcast arrives. It
 * reads progressDialog, fileName and downloadTitle, so these must be set before that point, and
 * receiverRegistered lets onPause unregister it only once. Back builds nextIntent to
 * MymenuActivity with the "subject" extra and goes through showAdOrNavigate. When an interstitial
 * is loaded, the move waits until onAdClosed.
 */
package dravoto.shalasafar.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import app.callbacks.YearListErrorListener;
import app.callbacks.YearListRequest;
import app.callbacks.YearListResponseListener;
import app.adapters.YearListAdapter;
import app.content.model.ArchiveItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class YearListActivity extends BaseAdActivity implements BaseAdActivity.InterstitialAdCallback {

    public RecyclerView recyclerView;
    public YearListAdapter adapter;
    public ImageView backButton;
    public LinearLayout noRecordLayout;
    public RequestQueue requestQueue;
    public List<ArchiveItem> selectedPaperList = new ArrayList<ArchiveItem>(), oldPapers;
    public List<String> names = new ArrayList<String>();
    public AlertDialog progressDialog;
    public TextView titleView;
    public String title, downloadTitle, fileName;
    /**
     * True while downloadReceiver is registered; onPause clears it after unregistering, so a
     * second pause does not unregister again.
     */
    public boolean receiverRegistered = false;
    public InterstitialAd loadedAd;

    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The dialog is dismissed whether or not the file is found afterwards.
            progressDialog.dismiss();
            StringBuilder builder = new StringBuilder();
            builder.append(Environment.getExternalStorageDirectory()).append("/");
            // Example: with fileName "paper.pdf" the path is the external storage root followed by
            // "/Download/paper.pdf", since DIRECTORY_DOWNLOADS is "Download".
            String filePath = builder.append(Environment.DIRECTORY_DOWNLOADS).append("/").append(fileName).toString();
            File file = new File(filePath);
            // If the file is missing nothing opens, and the user stays on this list.
            if (file.exists()) {
                Intent viewerIntent = new Intent(YearListActivity.this, PDFViewerActivity.class);
                viewerIntent.putExtra("filename", fileName);
                viewerIntent.putExtra("title", downloadTitle);
                // The viewer is started on top of this screen without finishing it, so Back from
                // the viewer returns here.
                startActivity(viewerIntent);
            }


        }
    };
    public Intent nextIntent = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bal_shrusti);
        CommanFuncation.addActivities("OldPaperActivity",this);

        setupToolbar((Toolbar) findViewById(R.id.toolbar),false);

        noRecordLayout = findViewById(R.id.ll_norecord);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView = findViewById(R.id.title);
        title = getIntent().getStringExtra("title");
        titleView.setText(title);
        recyclerView = (RecyclerView) findViewById(R.id.samachar);

        CommanFuncation.showProgress(YearListActivity.this);
        requestQueue = Volley.newRequestQueue(this);
        Request request = new YearListRequest(this, Request.Method.POST, SharedPref.base_URL+SharedPref.get_all_old_paper,
                new YearListResponseListener(this), new YearListErrorListener(this));
        // 60000 ms is the initial socket timeout; the retry count and backoff multiplier keep
        // Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
        loadBannerAd();
        loadInterstitialAd(this);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
    // Kept for showAdOrNavigate; it remains null until an ad loads.
    loadedAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdClosed() {
        // nextIntent is set in onBackPressed before showAdOrNavigate can show the ad, so it is
        // ready when the ad closes.
        startActivity(nextIntent);
        finish();
    }

    @Override
    public void onBackPressed() {

        // super is not called; leaving depends on showAdOrNavigate or onAdClosed.
        nextIntent = new Intent(this, MymenuActivity.class);
        // Passes the subject this screen was opened with on to the menu screen.
        nextIntent.putExtra("subject", getIntent().getSerializableExtra("subject"));
        showAdOrNavigate();

    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            // The flag keeps the code from unregistering a receiver that is not currently
            // registered.
            if (receiverRegistered) {
                unregisterReceiver(downloadReceiver);
                receiverRegistered = false;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void showAdOrNavigate() {

        // isLoaded is checked too, because the ad object can exist before it is ready to show.
        if (loadedAd != null && loadedAd.isLoaded()) {
            loadedAd.show();
        } else {

            startActivity(nextIntent);
            finish();
        }

    }

}
