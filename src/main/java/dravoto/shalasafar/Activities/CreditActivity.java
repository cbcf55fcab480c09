/*
 * Shows a credits list fetched by one POST request under a title taken from the "title" extra.
 * onCreate finds the views, sends the request with response and error listeners built with this
 * activity, and loads the banner. Back uses the default behaviour, and onDestroy stops the queue
 * that onCreate created, so it needs onCreate to have run.
 */
package dravoto.shalasafar.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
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
import app.callbacks.CreditErrorListener;
import app.callbacks.CreditRequest;
import app.callbacks.CreditResponseListener;

public class CreditActivity extends BaseAdActivity {
    public ImageView backButton;
    public TextView titleView;
    public RecyclerView creditsList;
    public String title;
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);
        CommanFuncation.addActivities("CreditActivity", this);
        // Read before the views are found; it is applied once titleView exists.
        title = getIntent().getStringExtra("title");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, false);
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        AppCompatTextView header = findViewById(R.id.header);
        creditsList = findViewById(R.id.creditsRecycler);
        titleView.setText(title);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        CommanFuncation.showProgress(this);
        // The queue holds the request until a listener runs; onDestroy stops its threads.
        requestQueue = Volley.newRequestQueue(this);
        CreditRequest stringRequest = new CreditRequest(
                this, Request.Method.POST, SharedPref.base_URL + SharedPref.get_all_credits,
                new CreditResponseListener(this), new CreditErrorListener(this));
        // 60000 ms first timeout; Volley's default single retry then waits up to 120000 ms with
        // the multiplier of 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);

        loadBannerAd();
        loadBannerAd();
    }

    @Override
    public void onBackPressed() {
        // Only the default behaviour: no ad and no menu screen before leaving.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Stopped before super.onDestroy, so the queue's threads end together with this screen.
        requestQueue.stop();
        super.onDestroy();
    }
}
