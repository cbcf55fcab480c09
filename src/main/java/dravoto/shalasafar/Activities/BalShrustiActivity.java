/*
 * Lists content items fetched by one POST request and puts an interstitial ad in front of leaving
 * the screen. onCreate reads the "title" and "click" extras, builds the views and sends the
 * request, whose listeners are built with this activity. loadInterstitialAd(this) reports back
 * through onAdLoaded, which keeps the ad in loadedAd. Both the back key and the toolbar back
 * button go through showAdOrNavigate. When an ad is shown, onAdClosed performs the same navigation
 * later, so its branches and those in showAdOrNavigate must stay alike.
 */
package dravoto.shalasafar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.InterstitialAd;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import app.adapters.PustakAdapter;
import app.callbacks.BalShrustiErrorListener;
import app.callbacks.BalShrustiRequest;
import app.callbacks.BalShrustiResponseListener;
import app.callbacks.BaseAdActivity;
import app.content.model.ContentItem;

import java.util.List;

public class BalShrustiActivity extends BaseAdActivity implements BaseAdActivity.InterstitialAdCallback {

    public LinearLayout noRecordLayout;
    public RecyclerView newsList;
    public ImageView backButton;
    public TextView titleView;
    public Toolbar toolbar;
    public String title;
    public List<ContentItem> items;
    public PustakAdapter adapter;
    // "1" returns to the previous screen, "2" opens the subject menu
    public String clickAction = null;
    public RequestQueue requestQueue;

    public InterstitialAd loadedAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bal_shrusti);
        CommanFuncation.addActivities("BalShrustiActivity", this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar, false);
        noRecordLayout = (LinearLayout) findViewById(R.id.ll_norecord);

        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        title = getIntent().getStringExtra("title");
        // Callers are expected to pass "click": the equals checks in showAdOrNavigate and
        // onAdClosed are called on this value, so a missing extra leaves it null and those calls
        // throw.
        clickAction = getIntent().getStringExtra("click");
        titleView.setText(title);
        newsList = (RecyclerView) findViewById(R.id.samachar);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        CommanFuncation.showProgress(this);
        requestQueue = Volley.newRequestQueue(this);
        BalShrustiRequest stringRequest = new BalShrustiRequest(
                this, Request.Method.POST, SharedPref.base_URL + SharedPref.get_all_bal_shrusti,
                new BalShrustiResponseListener(this), new BalShrustiErrorListener(this));
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);

        loadBannerAd();
        // Until onAdLoaded runs, loadedAd stays null and back navigates without any ad.
        loadInterstitialAd(this);
    }

    /**
     * A loaded ad is shown and navigation is left to onAdClosed. Otherwise navigation happens
     * now.
     */
    public void showAdOrNavigate() {
        if (loadedAd != null && loadedAd.isLoaded()) {
            loadedAd.show();
        } else {
            // Any value other than "1" or "2" matches neither branch, so back does nothing and the
            // screen stays.
            if (clickAction.equals("1")) {
                // super.onBackPressed gives the default back behaviour; calling this.onBackPressed
                // would send control back into showAdOrNavigate.
                super.onBackPressed();
            } else if (clickAction.equals("2")) {
                Intent intent = new Intent(this, MymenuActivity.class);
                // The menu receives the same "subject" extra this screen was started with, passed
                // on unchanged.
                intent.putExtra("subject", getIntent().getSerializableExtra("subject"));
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        showAdOrNavigate();
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        loadedAd = interstitialAd;
    }

    /**
     * A failed load is ignored; loadedAd keeps whatever it held, so with no ad back navigates
     * directly.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdClosed() {
        // Runs after the ad shown by showAdOrNavigate closes and repeats its else branch, so the
        // user ends up where they would have gone without an ad.
        if (clickAction.equals("1")) {
            super.onBackPressed();
        } else if (clickAction.equals("2")) {
            Intent intent = new Intent(this, MymenuActivity.class);
            intent.putExtra("subject", getIntent().getSerializableExtra("subject"));
            startActivity(intent);
            finish();
        }
    }
}
