/*
 * Lists essays fetched by one POST request in the shared activity_bal_shrusti layout. Back builds
 * mymenuIntent with the "subject" extra this screen received, then showAdOrNavigate either shows a
 * loaded interstitial or starts that intent at once. When an ad closes, onAdClosed starts the
 * stored intent and finishes this screen. Ad state arrives through onAdLoaded after
 * loadInterstitialAd(this); until then loadedAd is null and back goes straight to the menu.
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

import app.adapters.EssayListAdapter;
import app.callbacks.BaseAdActivity;
import app.callbacks.EassayErrorListener;
import app.callbacks.EassayRequest;
import app.callbacks.EassayResponseListener;
import app.content.model.SubjectResource;

import java.util.List;

public class EassayActivity extends BaseAdActivity implements BaseAdActivity.InterstitialAdCallback {

    public TextView titleView;
    public ImageView backButton;
    public LinearLayout noRecordLayout;
    public RecyclerView essayList;
    public String title;
    public List<SubjectResource> essays;
    public EssayListAdapter essayAdapter;
    /**
     * Stays null until the first back press. onAdClosed reads it, so it must be set before the ad
     * is shown.
     */
    public Intent mymenuIntent = null;

    public InterstitialAd loadedAd;
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout shared with BalShrustiActivity, so the ids ll_norecord and samachar must stay in
        // it.
        setContentView(R.layout.activity_bal_shrusti);
        CommanFuncation.addActivities("EassayActivity", this);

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
        essayList = (RecyclerView) findViewById(R.id.samachar);
        CommanFuncation.showProgress(this);
        requestQueue = Volley.newRequestQueue(this);
        EassayRequest stringRequest = new EassayRequest(
                this, Request.Method.POST, SharedPref.base_URL + SharedPref.get_all_essay,
                new EassayResponseListener(this), new EassayErrorListener(this));
        // 60000 ms first timeout with Volley's default single retry, which doubles it to 120000
        // ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the RequestQueue.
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
        // If no intent was built, the screen still finishes but no menu opens.
        if (mymenuIntent != null) startActivity(mymenuIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Rebuilt on every press from this screen's own intent, so the menu always gets the
        // subject this screen was opened with.
        mymenuIntent = new Intent(this, MymenuActivity.class);
        mymenuIntent.putExtra("subject", getIntent().getSerializableExtra("subject"));

        showAdOrNavigate();
    }

    /**
     * A loaded ad is shown and navigation is left to onAdClosed. Otherwise the menu opens now.
     */
    public void showAdOrNavigate() {
        if (loadedAd != null && loadedAd.isLoaded()) {
            loadedAd.show();

        } else {
            // Relies on onBackPressed having just built mymenuIntent; this method does not build
            // it.
            startActivity(mymenuIntent);
            finish();
        }
    }
}
