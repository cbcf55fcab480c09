/*
 * Lists chapters fetched by one POST request, reusing the activity_blueprint layout and its
 * bluprint list; the response and error listeners are built with this activity. Back runs the
 * default back handling and then starts MymenuActivity with the "subject" extra this screen
 * received, finishing this screen. Only a banner ad is loaded here; there is no interstitial step
 * before leaving.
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

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import app.callbacks.BaseAdActivity;
import app.callbacks.ChapterListErrorListener;
import app.callbacks.ChapterListRequest;
import app.callbacks.ChapterListResponseListener;

public class ChapterListActivity extends BaseAdActivity {
    public LinearLayout noRecordLayout;
    public RecyclerView chapterList;
    public ImageView backButton;
    public TextView titleView;
    public String title;

    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout shared with BlueprintActivity, so the ids used below (ll_norecord, bluprint,
        // title, back) must stay in it.
        setContentView(R.layout.activity_blueprint);
        CommanFuncation.addActivities("ChapterListActivity", this);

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
        // The bluprint id comes from the shared layout; here it holds chapters.
        chapterList = (RecyclerView) findViewById(R.id.bluprint);

        CommanFuncation.showProgress(this);
        requestQueue = Volley.newRequestQueue(this);
        ChapterListRequest stringRequest = new ChapterListRequest(
                this, Request.Method.POST, SharedPref.base_URL + SharedPref.get_all_chapter,
                new ChapterListResponseListener(this), new ChapterListErrorListener(this));
        // Long first timeout of 60000 ms; Volley's defaults add one retry with the timeout doubled
        // to 120000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);

        loadBannerAd();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first; the menu start and finish below still run after it
        // returns.
        super.onBackPressed();

        Intent intent = new Intent(this, MymenuActivity.class);
        // The subject received by this screen is passed on unchanged, so the menu reopens for the
        // same subject.
        intent.putExtra("subject", getIntent().getSerializableExtra("subject"));
        startActivity(intent);
        finish();
    }
}
