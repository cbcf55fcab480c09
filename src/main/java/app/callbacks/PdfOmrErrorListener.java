/*
 * Volley error callback bound to a PdfOmrActivity. On any failure of the exam submission it closes
 * the shared progress indicator and shows the generic something-wrong string resource as a toast.
 */
package app.callbacks;

import dravoto.shalasafar.Activities.PdfOmrActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PdfOmrErrorListener implements Response.ErrorListener {

    public final PdfOmrActivity activity;

    public PdfOmrErrorListener(PdfOmrActivity pdfOmrActivity) {
        this.activity = pdfOmrActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity,
                activity.getResources().getString(R.string.somthingwrong), false);
    }
}
