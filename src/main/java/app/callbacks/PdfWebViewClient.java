/*
 * WebView client for the PDF screen that ties the shared progress indicator to page loading. The
 * indicator is shown when each page starts and dismissed when each page finishes. Both overrides
 * call the superclass first.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dravoto.shalasafar.Activities.PDFActivity;
import dravoto.shalasafar.Utils.CommanFuncation;

public class PdfWebViewClient extends WebViewClient {
    public final PDFActivity activity;

    public PdfWebViewClient(PDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        CommanFuncation.dismissProgress();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        CommanFuncation.showProgress(activity);
    }
}
