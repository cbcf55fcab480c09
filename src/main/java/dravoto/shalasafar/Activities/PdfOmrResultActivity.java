/*
 * Shows a finished exam read-only, using the exam screen's layout with the timer hidden. The PDF
 * loads from Downloads in the pdf.js viewer. OmrResultAdapter pairs the comma-separated answer key
 * with the user's submitted answers from exam.getResult(). The done button and back both run
 * onBackPressed, which builds the ExamPaperActivity intent. A loaded interstitial is shown first,
 * with navigation left to onAdClosed; without one, navigation happens at once.
 */
package dravoto.shalasafar.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.adapters.OmrResultAdapter;
import app.callbacks.BaseAdActivity;
import app.content.model.ExamPaper;

import com.google.android.gms.ads.InterstitialAd;


import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import touch.scale.ScaleTouchGroup;
import touch.scale.ScaleTouchHelper;

public class PdfOmrResultActivity extends BaseAdActivity implements BaseAdActivity.InterstitialAdCallback {

    public WebView webView;
    public String fileName;
    public AppCompatTextView timer, title;
    public List<String> correctAnswer = new ArrayList<>();
    public List<String> selectedAnswer = new ArrayList<>();
    public Toolbar toolbar;
    public LinearLayout done;

    public ListView omrListView;
    public OmrResultAdapter adapter;
    public ImageView backButton;

    public ExamPaper exam;
    /**
     * Set only by onAdLoaded; while null, showAdOrNext navigates straight away.
     */
    public InterstitialAd loadedAd;
    /**
     * Target built in onBackPressed and launched by either showAdOrNext or onAdClosed.
     */
    public Intent nextIntent = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_omr);
        CommanFuncation.addActivities("PdfOmrResultActivity", this);
        CommanFuncation.showProgress(PdfOmrResultActivity.this);
        exam = new ExamPaper();
        fileName = getIntent().getStringExtra("filename");
        // The "exam" extra replaces the empty ExamPaper; its title, key, time and result are read
        // below.
        exam = (ExamPaper) getIntent().getSerializableExtra("exam");
        webView = (WebView) findViewById(R.id.webView);
        title = (AppCompatTextView) findViewById(R.id.title);
        title.setText(exam.getTitle());
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setupToolbar(toolbar, false);
        backButton = (ImageView) findViewById(R.id.back);
        done = (LinearLayout) findViewById(R.id.done);
        timer = (AppCompatTextView) findViewById(R.id.timer);
        // No timing happens on this screen, so the shared layout's timer is hidden.
        timer.setVisibility(View.GONE);
        omrListView = (ListView) findViewById(R.id.Omr);
        exam.getFilePath();
        // loadPdf also fills the result list and closes the progress shown above.
        loadPdf();
        final ScaleTouchGroup scaleTouchGroup =
                ScaleTouchHelper.createGroup(new View[]{done, backButton});

        scaleTouchGroup.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        scaleTouchGroup.setPressDuration(50L);
        scaleTouchGroup.setReleaseDuration(125L);
        scaleTouchGroup.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchGroup.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        // The done button leads to the same navigation as back.
        scaleTouchGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TimeUnit.MINUTES.toMillis(Long.parseLong(exam.getTime()));
        // This activity is the callback, so a finished load arrives in onAdLoaded.
        loadInterstitialAd(this);
    }


    public void loadPdf() {
        // Same Downloads path as the exam screen, from the "filename" extra.
        final String url = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + fileName;

        File file = new File(url);
        WebSettings webSettings = webView.getSettings();

        //noinspection deprecation
        webSettings.setJavaScriptEnabled(true);

        final int sdk = Build.VERSION.SDK_INT;

        if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(true);
        }
        webSettings.setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());
        File downloadsDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        // Only a canonical path inside Downloads is loaded; otherwise the WebView stays blank.
        if (isInsideDirectory(downloadsDir, file)) {
            webView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + Uri.encode(file.getAbsolutePath(), "/") + "#zoom=page-width");
        }
        showResults();
        CommanFuncation.dismissProgress();

    }

    public void showResults() {
        // Both lists come from comma splits and go to the adapter in index order. For example, key
        // "1,2" with answers "1,0" pairs question 1 with 1/1 and question 2 with 2/0.
        correctAnswer = Arrays.asList(exam.getAnswer().split(","));
        selectedAnswer = Arrays.asList(exam.getResult().getUserAns().split(","));

        adapter = new OmrResultAdapter(PdfOmrResultActivity.this, correctAnswer, selectedAnswer);
        omrListView.setAdapter(adapter);
        CommanFuncation.dismissProgress();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // The intent is built before the ad decision so that onAdClosed can launch the same
        // target. nextIntent must be set before that callback runs.
        nextIntent = new Intent(PdfOmrResultActivity.this, ExamPaperActivity.class);
        // The incoming "subject" and "title" extras are passed on unchanged to ExamPaperActivity.
        nextIntent.putExtra("subject", getIntent().getSerializableExtra("subject"));
        nextIntent.putExtra("title", getIntent().getStringExtra("title"));
        showAdOrNext();
    }

    public void showAdOrNext() {
        // With no loaded ad, navigation happens at once. Otherwise it waits for onAdClosed.
        if (loadedAd != null && loadedAd.isLoaded()) {
            // Navigation now waits for onAdClosed.
            loadedAd.show();
        } else {
            startActivity(nextIntent);
            finish();
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // Callback when interstitial ad is available
        loadedAd = ad;
    }

    /**
     * A failed load leaves loadedAd null, so showAdOrNext navigates directly.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Optional: Handle ad load failure
    }

    @Override
    public void onAdClosed() {
        // Callback when interstitial ad is closed
        startActivity(nextIntent);
        finish();
    }

    /**
     * The separator suffix stops a sibling directory whose name starts the same from matching. An
     * IOException counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
