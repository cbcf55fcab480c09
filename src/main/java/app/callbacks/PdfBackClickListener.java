/*
 * Makes a view act like the back action on the PDF screen by calling the activity's onBackPressed.
 */
package app.callbacks;

import android.view.View;

import dravoto.shalasafar.Activities.PDFActivity;

public class PdfBackClickListener implements View.OnClickListener {
    public final PDFActivity activity;

    public PdfBackClickListener(PDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
