/*
 * Lists items fetched by a Volley POST to SharedPref.base_URL + get_all_pathay_pustak. The request
 * and its response and error listeners all receive this activity. Download completion arrives
 * through downloadReceiver, which closes progressDialog and opens PDFViewerActivity with fileName
 * and pdfTitle if that file now exists in Downloads. The receiver is registered in onResume only
 * while progressDialog is showing, and it is unregistered in onPause. Back always leads to
 * MymenuActivity with the same "subject" extra.
 */
package dravoto.shalasafar.Activities;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.BaseAdActivity;
import app.callbacks.PathyapustakErrorListener;
import app.callbacks.PathyapustakRequest;
import app.callbacks.PathyapustakResponseListener;

import androidx.appcompat.app.AlertDialog;
import com.android.volley.toolbox.Volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.io.File;

public class PathyapustakActivity extends BaseAdActivity {

    public Toolbar toolbar;
    public AppCompatTextView title;
    public ImageView back;
    public RecyclerView rv;
    public RequestQueue requestQueue;
    public LinearLayout noRecord;
    public String pdfTitle, fileName, chaptername;
    /**
     * Tracks whether downloadReceiver is registered, so onPause unregisters only once for each
     * registration.
     */
    public boolean isReceiverRegistered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);
        CommanFuncation.addActivities("PathyapustakActivity", this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        noRecord = (LinearLayout) findViewById(R.id.ll_norecord);
        rv = (RecyclerView) findViewById(R.id.old);
        // The "title" extra becomes the toolbar text.
        chaptername = getIntent().getStringExtra("title");
        setupToolbar(toolbar, false);
        back = (ImageView) findViewById(R.id.iv_back);
        title = (AppCompatTextView) findViewById(R.id.title);
        title.setText(chaptername);
        CommanFuncation.showProgress(PathyapustakActivity.this);

        // Each creation of this activity builds its own request queue.
        requestQueue = Volley.newRequestQueue(this);

        PathyapustakRequest stringRequest = new PathyapustakRequest(this, Request.Method.POST, SharedPref.base_URL + SharedPref.get_all_pathay_pustak,
                new PathyapustakResponseListener(this), new PathyapustakErrorListener(this)
        );

        // 60-second initial timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        loadBannerAd();

    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen. MymenuActivity is then started with the
        // incoming "subject" extra passed on unchanged.
        super.onBackPressed();
        Intent intent = new Intent(this, MymenuActivity.class);
        intent.putExtra("subject", getIntent().getSerializableExtra("subject"));
        startActivity(intent);
        finish();
    }

    /**
     * The receiver does not read the download id from the broadcast. Any DOWNLOAD_COMPLETE it
     * receives leads to the fileName check.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // progressDialog must be non-null here. onResume registers the receiver only when it
            // is non-null and showing.
            progressDialog.dismiss();
            // fileName and pdfTitle must be set before the download is started; they become the
            // viewer's filename and title extras.
            String url = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + fileName;
            File file = new File(url);
            // If the file is missing, the dialog still closes but no viewer opens.
            if (file.exists()) {
                Intent pdfIntent = new Intent(PathyapustakActivity.this, PDFViewerActivity.class);
                pdfIntent.putExtra("filename", fileName);
                pdfIntent.putExtra("title", pdfTitle);
                startActivity(pdfIntent);
            }
        }
    };
    /**
     * Download progress dialog; its showing state decides whether onResume registers the receiver.
     */
    public AlertDialog progressDialog;

    /**
     * Asks for both external storage permissions with request code 12, which comes back in the
     * permission result callback.
     */
    public final void requestStoragePermission() {
        ActivityCompat.requestPermissions(PathyapustakActivity.this, new String[]{
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 12);
    }

    /**
     * Static entry point that forwards to the instance method.
     */
    public static void askPermissions(PathyapustakActivity activity) {
        activity.requestStoragePermission();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Unregistering a receiver that is not registered throws IllegalArgumentException; it is
        // caught and only printed.
        try {
            if (isReceiverRegistered) {
                unregisterReceiver(downloadReceiver);
                isReceiverRegistered = false;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause dropped the receiver; a download still running (its dialog still showing)
        // needs it again to close the dialog and open the file.
        if (progressDialog != null && progressDialog.isShowing()) {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            // Marking it registered lets onPause drop it again.
            isReceiverRegistered = true;
        }
    }
}
