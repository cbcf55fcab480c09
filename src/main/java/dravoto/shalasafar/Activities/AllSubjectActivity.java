/*
 * Shows a subject list screen: onCreate builds the views, starts a timed banner rotation and sends
 * one POST request whose response and error listeners are built with this activity. The banner
 * pages come from the static DashboardActivity.bannerItems list. A Timer on its own thread fires
 * after 1000 ms and then every 3000 ms, and hands each page change to a Handler created in
 * onCreate. The pager and scroll view start hidden, and the list, adapter and no-record layout are
 * public fields the listeners can reach through that reference. onDestroy relies on onCreate
 * having set both swipeTimer and requestQueue, and back always returns to the dashboard.
 */
package dravoto.shalasafar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import app.callbacks.AllSubjectErrorListener;
import app.callbacks.AllSubjectRequest;
import app.callbacks.AllSubjectResponseListener;
import app.callbacks.BaseAdActivity;
import app.adapters.SlidingImagesAdapter;
import app.adapters.SubjectListAdapter;
import app.content.model.SubjectInfo;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AllSubjectActivity extends BaseAdActivity {

    public TextView titleView;
    public ImageView backButton;
    public String title;
    public Toolbar toolbar;
    public LinearLayout noRecordLayout;
    public List<SubjectInfo> subjects;
    public SubjectListAdapter subjectAdapter;
    public RecyclerView subjectList;
    public ViewPager backgroundPager;
    public NestedScrollView scrollView;
    /**
     * Index of the next banner page to show. Update moves the pager to it, then increments it, and
     * resets it to 0 once it equals the banner count.
     */
    public int currentPage = 0;
    public RequestQueue requestQueue;
    public Timer swipeTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommanFuncation.closeAllScreens("DashboardActivity");
        CommanFuncation.addActivities("AllSubjectActivity", this);
        System.gc();

        setContentView(R.layout.activity_all_subject);
        toolbar = findViewById(R.id.toolbar);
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
        subjectList = (RecyclerView) findViewById(R.id.subject);
        backgroundPager = findViewById(R.id.backgroundImage);
        scrollView = findViewById(R.id.scrollView);
        backgroundPager.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
       // Must run after backgroundPager is looked up just above, because startBannerSlideshow sets
       // its adapter straight away.
       startBannerSlideshow();

        CommanFuncation.showProgress(this);

        requestQueue = Volley.newRequestQueue(this);
        AllSubjectRequest stringRequest = new AllSubjectRequest(
                this, Request.Method.POST, SharedPref.base_URL + SharedPref.get_all_subject_list,
                new AllSubjectResponseListener(this), new AllSubjectErrorListener(this));
        // 60000 ms first timeout with Volley's default retry count (1) and backoff multiplier (1),
        // so a failed attempt is retried once with the timeout grown to 120000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
        loadBannerAd();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so default back handling never runs here; the dashboard is started
        // explicitly and this screen is finished.
        startActivity(new Intent(AllSubjectActivity.this, DashboardActivity.class));
        finish();
    }

    /**
     * Stops the slideshow timer and the request queue's threads, which would otherwise outlive
     * this screen.
     */
    @Override
    public void onDestroy() {
        swipeTimer.cancel();
        requestQueue.stop();
        super.onDestroy();
    }

    public void startBannerSlideshow() {

        // The adapter and the wrap check in Update both read the same static list, so pages and
        // indexes stay in step only while that list is not changed.
        backgroundPager.setAdapter(new SlidingImagesAdapter(this, DashboardActivity.bannerItems));

        // Created on the thread running onCreate, so Update runs there and not on the Timer's
        // background thread, which must not touch the ViewPager.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // The index resets once it passes the last position. With 4 banners the pages
                // shown are 0, 1, 2, 3, 0, 1 and so on.
                if (currentPage == DashboardActivity.bannerItems.size()) {
                    currentPage = 0;
                }
                // Post-increment shows the page at the current index and leaves the index pointing
                // at the next one, with a smooth scroll.
                backgroundPager.setCurrentItem(currentPage++, true);
            }
        };

        swipeTimer = new Timer();
        // The first swipe comes 1000 ms after scheduling, then every 3000 ms: pages change at 1 s,
        // 4 s, 7 s and so on.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1000, 3000);

    }
}
