/*
 * Opens a file from the external Downloads directory, named by the "filename" extra, in the
 * bundled pdf.js viewer page. The page runs in a WebView built in code, and the window's action
 * bar shows the "title" extra. The file is loaded only when its canonical path lies inside
 * Downloads; otherwise the WebView stays blank. Window flags block screen capture and keep the
 * screen on over the lock screen, and the Up arrow acts as back.
 */
package dravoto.shalasafar.Activities;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

public class PDFViewerActivity extends AppCompatActivity {

    public String pdfFileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Keeps the screen on while viewing, turns it on, and lets the window show above the
        // keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        findViewById(android.R.id.content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // The Up arrow is answered in onOptionsItemSelected through android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        pdfFileName = getIntent().getStringExtra("filename");
        WebView webview = new WebView(this);
        // For a filename "book.pdf" this gives the external storage root, then "Download", then
        // "book.pdf".
        final String url = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + pdfFileName;
        File file = new File(url);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        final int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(true);
        }
        webSettings.setBuiltInZoomControls(true);
        webview.setWebChromeClient(new WebChromeClient());
        File downloadsDir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        // A name such as "../other.pdf" resolves outside Downloads, so nothing is loaded.
        if (isInsideDirectory(downloadsDir, file)) {
            // Uri.encode keeps "/" but escapes other characters, e.g. a space becomes %20. The
            // #zoom=page-width fragment asks pdf.js to fit the page width.
            webview.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + Uri.encode(file.getAbsolutePath(), "/") + "#zoom=page-width");
        }

        String title = getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title") : "";
        setTitle(title);
        setContentView(webview);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Appending the separator stops a sibling such as "DownloadOld/x.pdf" from matching
     * "Download". It also means the directory itself does not count as inside. An IOException
     * counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
