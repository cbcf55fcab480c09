/*
 * Shows the notifications screen. onCreate sets up the toolbar, the back button and the title,
 * shows a progress indicator, and sends one POST to the notifications endpoint, whose outcome is
 * handled by NotificationResponseListener and NotificationErrorListener. Leaving the screen goes
 * through an interstitial ad when one is ready. onAdLoaded stores the ad in loadedAd, and either
 * showInterstitialAd, when there is no ready ad, or onAdClosed, after the ad is dismissed,
 * performs the real back navigation.
 */
package dravoto.shalasafar.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.InterstitialAd;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import app.callbacks.BaseAdActivity;
import app.callbacks.NotificationErrorListener;
import app.callbacks.NotificationRequest;
import app.callbacks.NotificationResponseListener;

public class NotificationActivity extends BaseAdActivity implements BaseAdActivity.InterstitialAdCallback {
    public ImageView back;
    public TextView title;
    public LinearLayout noRecordLayout;
    public RecyclerView recyclerView;
    /**
     * Set by onAdLoaded. While it is still null, showInterstitialAd treats it like an ad that is
     * not loaded and navigates back at once.
     */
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
        // Calls the superclass directly because this class's onBackPressed would route back into
        // showInterstitialAd and show the ad again.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bal_shrusti);
        CommanFuncation.addActivities("NotificationActivity", this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setupToolbar(toolbar, false);
        noRecordLayout = findViewById(R.id.ll_norecord);
        this.back = findViewById(R.id.back);
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotificationActivity.this.onBackPressed();
            }
        });
        this.title = findViewById(R.id.title);
        this.title.setText("Notification");
        this.recyclerView = findViewById(R.id.samachar);
        CommanFuncation.showProgress(this);

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // POSTs to base_URL plus the notification path. Both listeners receive this activity, and
        // nothing in this class hides the progress shown above.
        NotificationRequest notificationRequest = new NotificationRequest(this, Request.Method.POST, SharedPref.base_URL + SharedPref.get_all_notification, new NotificationResponseListener(this), new NotificationErrorListener(this));
        // Uses a 10000 ms initial timeout with Volley's default retry count and backoff
        // multiplier.
        notificationRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(notificationRequest);
        // Load ads.
        loadBannerAd();
        loadInterstitialAd(this);
    }

    public void showInterstitialAd() {
        if (this.loadedAd == null || !this.loadedAd.isLoaded()) {
            // Calls super so that the onBackPressed override below, which calls this method, is
            // not re-entered.
            super.onBackPressed();
        } else {
            this.loadedAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Both the toolbar back icon and the system back key arrive here.
        showInterstitialAd();
    }
}
