/*
 * Shows the loading view and a progress indicator, then posts SamacharRequest to the
 * get_all_samachar endpoint with a 60-second timeout. SamacharListListener and
 * SamacharErrorListener both receive this activity and work on its public fields when the reply or
 * error arrives. onCreate only looks up views and sends the request. Until a successful reply,
 * recyclerView has no adapter.
 */
package dravoto.shalasafar.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

import app.adapters.SamacharPdfListAdapter;
import app.callbacks.BaseAdActivity;
import app.callbacks.SamacharErrorListener;
import app.callbacks.SamacharListListener;
import app.callbacks.SamacharRequest;
import app.content.model.SamacharItem;

import java.util.List;

/**
 * News PDFs for the saved board and medium, two to a row; the title comes from the "title" extra.
 * SamacharListListener fills samacharList, adapter and recyclerView from the reply.
 */
public class SamacharActivity extends BaseAdActivity {

    /**
     * Shown while the list loads; the reply handler hides it.
     */
    public View loadingView;
    public RecyclerView recyclerView;
    public ImageView backButton;
    public TextView titleView;
    /**
     * The shown code never sets this; it stays null until the reply handler fills it.
     */
    public List<SamacharItem> samacharList;
    public SamacharPdfListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the activity_bal_shrusti layout, so the list id is R.id.samachar.
        setContentView(R.layout.activity_bal_shrusti);
        CommanFuncation.addActivities("SamacharActivity", this);
        CommanFuncation.applyfontSize(this, findViewById(android.R.id.content).getRootView());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, false);
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView = findViewById(R.id.title);
        // A missing title extra leaves the header empty.
        titleView.setText(getIntent().getStringExtra("title"));
        recyclerView = findViewById(R.id.samachar);
        // Both this progress indicator and loadingView are visible while the request runs.
        CommanFuncation.showProgress(this);
        // Every onCreate, a re-creation included, posts a fresh request on a new queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        SamacharRequest stringRequest = new SamacharRequest(
                this, Request.Method.POST, SharedPref.base_URL + SharedPref.get_all_samachar,
                new SamacharListListener(this), new SamacharErrorListener(this));
        // This gives each attempt 60000 ms instead of Volley's 2500 ms default, keeping the
        // default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
        loadBannerAd();
    }
}
