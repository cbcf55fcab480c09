/*
 * Lists dated calendar items fetched by one POST request, reusing the activity_bal_shrusti layout
 * and its view ids. Back goes to showAdOrFinish: a loaded interstitial is shown first and
 * onAdClosed performs the default back afterwards; otherwise default back runs at once. Ad state
 * arrives through onAdLoaded after loadInterstitialAd(this). onDestroy stops the request queue
 * that onCreate created, so it needs onCreate to have run.
 */
package dravoto.shalasafar.Activities;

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

import app.adapters.CalendarPdfListAdapter;
import app.callbacks.BaseAdActivity;
import app.callbacks.CalendarErrorHandler;
import app.callbacks.CalendarRequest;
import app.callbacks.CalendarResponseHandler;
import app.content.model.DatedContentItem;

import java.util.List;

public class CalenderActivity extends BaseAdActivity implements BaseAdActivity.InterstitialAdCallback {

    public LinearLayout noRecordLayout;
    public RecyclerView calendarList;
    public ImageView backButton;
    public TextView titleView;
    public String title;
    public List<DatedContentItem> calendarItems;
    public CalendarPdfListAdapter adapter;

    public InterstitialAd loadedAd;

    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is shared with other screens, so the ids looked up below (ll_norecord,
        // samachar, title, back) must keep existing in it.
        setContentView(R.layout.activity_bal_shrusti);
        CommanFuncation.addActivities("CalenderActivity", this);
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
        // The samachar id comes from the shared layout; here it holds calendar items.
        calendarList = (RecyclerView) findViewById(R.id.samachar);
        CommanFuncation.showProgress(this);
        requestQueue = Volley.newRequestQueue(this);
        CalendarRequest stringRequest = new CalendarRequest(
                this, Request.Method.POST, SharedPref.base_URL + SharedPref.get_all_calendar,
                new CalendarResponseHandler(this), new CalendarErrorHandler(this));
        // 60000 ms first timeout; with Volley's default single retry and multiplier of 1, the
        // retry waits up to 120000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
        loadBannerAd();
        // Until onAdLoaded stores an ad, loadedAd is null and back leaves at once.
        loadInterstitialAd(this);
    }

    @Override
    public void onBackPressed() {
        showAdOrFinish();

    }

    /**
     * Stops the queue's threads, which would otherwise outlive this screen.
     */
    @Override
    public void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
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
        // Calls super rather than onBackPressed, which would route back into showAdOrFinish and
        // show the ad again.
        super.onBackPressed();
    }

    /**
     * A loaded ad is shown and leaving happens in onAdClosed. Otherwise default back runs now.
     */
    public void showAdOrFinish() {
        if (loadedAd != null && loadedAd.isLoaded()) {
            loadedAd.show();

        } else {
            super.onBackPressed();
        }
    }
}
