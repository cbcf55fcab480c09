/*
 * Lists the video lectures of a chapter. It shows the title passed in the intent, posts a request
 * for the lecture list with a 60-second timeout, and loads a banner and an interstitial ad.
 * Leaving builds nextIntent back to ChapterListActivity and hands it to showAdOrNavigate. That
 * method either shows the loaded interstitial, and onAdClosed then completes the move, or
 * navigates at once. nextIntent must be set before the ad is shown, because onAdClosed starts
 * whatever it holds.
 */
package dravoto.shalasafar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.InterstitialAd;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import app.callbacks.BaseAdActivity;
import app.callbacks.VideoLectureErrorListener;
import app.callbacks.VideoLectureRequest;
import app.callbacks.VideoLectureResponseListener;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

public class VideoLectureActivity extends BaseAdActivity implements BaseAdActivity.InterstitialAdCallback {

    public RecyclerView recyclerView;
    public String videoTitle;
    public ImageView backButton;

    public LinearLayout noRecordLayout;
    public AppCompatTextView titleView;

    /**
     * Set only by onAdLoaded; while it stays null, showAdOrNavigate navigates without an ad.
     */
    public InterstitialAd loadedAd;
    public Intent nextIntent = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_lecture);
        CommanFuncation.addActivities("VideoLectureActivity",this);

        AppCompatTextView tvName = (AppCompatTextView) findViewById(R.id.chname);
        noRecordLayout = findViewById(R.id.ll_norecord);
        recyclerView = findViewById(R.id.recycler);
        videoTitle = getIntent().getStringExtra("title");
        titleView = findViewById(R.id.title);
        ImageView shareButton = (ImageView) findViewById(R.id.share);
        ImageView downloadButton = (ImageView) findViewById(R.id.download);
        backButton = findViewById(R.id.back);

        titleView.setText(videoTitle);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        // The progress indicator is shown before the request is queued, so it covers the whole
        // network wait.
        CommanFuncation.showProgress(VideoLectureActivity.this);
        RequestQueue queue = Volley.newRequestQueue(this);
        Request request = new VideoLectureRequest(this, Request.Method.POST, SharedPref.base_URL+SharedPref.get_all_video_lacture,
                new VideoLectureResponseListener(this), new VideoLectureErrorListener(this));
        // 60000 ms is the initial socket timeout; the retry count and backoff multiplier keep
        // Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
        loadBannerAd();
        // Passing this makes the activity receive the ad callbacks defined below.
        loadInterstitialAd(this);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        loadedAd = interstitialAd;
    }

    /**
     * Nothing is stored on failure, so unless an ad loaded, Back navigates directly.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    /**
     * An ad is shown only from showAdOrNavigate, which runs after onBackPressed has filled
     * nextIntent, so the intent is ready when this starts it.
     */
    @Override
    public void onAdClosed() {
        startActivity(nextIntent);
        finish();
    }

    /**
     * super is not called. The screen finishes only through showAdOrNavigate or onAdClosed, and
     * the toolbar back button routes here too.
     */
    @Override
    public void onBackPressed() {



        nextIntent = new Intent(this, ChapterListActivity.class);
        // Forwarding the "subject" extra hands the chapter list the same subject this screen was
        // opened with.
        nextIntent.putExtra("subject", getIntent().getSerializableExtra("subject"));

        showAdOrNavigate();

    }

    public void showAdOrNavigate() {

        // isLoaded is checked as well, because an ad object can exist before it is ready to show.
        if (loadedAd != null && loadedAd.isLoaded()) {
            loadedAd.show();
        } else {

            startActivity(nextIntent);
            finish();
        }

    }

}
