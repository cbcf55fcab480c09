/*
 * Shows one remote file named by the "url" extra, always addressed as SharedPref.URL followed by
 * that value. Names ending in an image extension load into the ImageView through Glide. Everything
 * else loads in the WebView through the Google Docs gview embed page. The "title" extra fills the
 * toolbar title, and download and share send the same full address to other apps. The progress
 * shown at start is dismissed here only in the image branch.
 */
package dravoto.shalasafar.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import app.callbacks.BaseAdActivity;
import app.callbacks.PdfBackClickListener;
import app.callbacks.PdfWebViewClient;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

public class PDFActivity extends BaseAdActivity {

    public WebView webView;
    /**
     * Relative path taken from the "url" extra. download, share and both display branches prefix
     * it with SharedPref.URL.
     */
    public String url = null;
    public Toolbar toolbar;
    public ImageView imageView, backButton;
    public AppCompatTextView titleView;
    public String title;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf1);
        CommanFuncation.addActivities("PDFActivity", this);
        CommanFuncation.showProgress(PDFActivity.this);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        webView = (WebView) findViewById(R.id.webview);
        backButton = (ImageView) findViewById(R.id.back);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (AppCompatTextView) findViewById(R.id.title);
        imageView = (ImageView) findViewById(R.id.imageview);
        setupToolbar(toolbar, false);
        backButton = (ImageView) findViewById(R.id.back);

        // A missing "title" extra shows an empty title instead of passing null to the view.
        titleView.setText(title != null ? title : "");
        backButton.setOnClickListener(new PdfBackClickListener(this));

        // The "url" extra must be present, because a missing extra gives null and endsWith() would
        // then throw. Only the end of the path counts, so "jpgnotes.pdf" opens in the viewer.
        if (url.endsWith("png")
                || url.endsWith("jpg")
                || url.endsWith("jpeg")
                || url.endsWith("webp")) {
            // The image view replaces the web view; the two are never both visible.
            imageView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            // Glide loads asynchronously and no page load follows in this branch, so the progress
            // is closed straight away.
            CommanFuncation.dismissProgress();
            Glide.with(this).load(SharedPref.URL + url).into(imageView);

        } else {
            imageView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // Cache and history are cleared before loading, so the document is fetched again and
            // back navigation inside the WebView starts empty.
            webView.clearCache(true);
            webView.clearHistory();
            // The full address goes into gview's url parameter as it is, e.g. "books/a.pdf"
            // becomes ...&url= followed by SharedPref.URL and "books/a.pdf".
            webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + SharedPref.URL + url);
        }


        // The client is set in both branches, including the image branch where the WebView is
        // hidden.
        webView.setWebViewClient(new PdfWebViewClient(this));
        loadBannerAd();
    }


    /**
     * Hands the full address to whichever app handles ACTION_VIEW for it. The View argument is not
     * read; the signature fits a click handler.
     */
    public void download(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SharedPref.URL + url)));
    }

    /**
     * Shows a toast, then offers a plain-text share through a chooser. The subject is the app name
     * and the text is the "nowclick" string followed by the full address.
     */
    public void share(View view) {
        CommanFuncation.tostMessage(getApplicationContext(), getResources().getString(R.string.sharepdf), false);
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        intent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.nowclick) + SharedPref.URL + url);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.sharevia)));
    }
}
