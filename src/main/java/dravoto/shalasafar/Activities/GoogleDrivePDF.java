/*
 * Displays a PDF inside a WebView by handing the file's address to the Google Docs viewer.
 * onCreate reads the url and title extras and sets up the toolbar with a back button. It then
 * configures the WebView, loads the viewer page and finally asks the base activity for a banner
 * ad.
 */
package dravoto.shalasafar.Activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.callbacks.BaseAdActivity;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

/**
 * Shows a PDF that the app's own server hosts. The "url" extra is the file's full address, and the
 * Google Docs viewer renders it in the WebView.
 */
public class GoogleDrivePDF extends BaseAdActivity {

    public WebView webView;
    public Toolbar toolbar;
    public ImageView backButton;
    public AppCompatTextView titleView;
    public String url, title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_drive_pdf);
        CommanFuncation.addActivities("GoogleDrivePDF", this);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar, false);
        titleView = (AppCompatTextView) findViewById(R.id.title);
        // A missing title extra shows empty text in the header.
        titleView.setText(title != null ? title : "");
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Pinch zoom is on, but the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Keeps the viewer's own links inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        // The file address goes to the viewer as its url query parameter, appended exactly as it
        // came in the extra.
        webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
        loadBannerAd();
    }
}
