/*
 * Volley string request that submits an answered exam. Along with the stored auth and API keys, it
 * sends the selected child id, the activity's exam id, the total and obtained marks, and the
 * adapter's answers joined with commas.
 */
package app.callbacks;

import android.text.TextUtils;

import dravoto.shalasafar.Activities.PdfOmrActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class PdfOmrRequest extends StringRequest {

    public final PdfOmrActivity activity;
    /**
     * The two mark strings are fixed when the request is built. The other fields are read from the
     * activity and SharedPref only when Volley asks for parameters.
     */
    public final String totalMarks;
    public final String obtainedMarks;

    public PdfOmrRequest(PdfOmrActivity pdfOmrActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String totalMarks, String obtainedMarks) {
        super(method, url, listener, errorListener);
        this.activity = pdfOmrActivity;
        this.totalMarks = totalMarks;
        this.obtainedMarks = obtainedMarks;
    }

    // Form parameters sent with the request.
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(), "auth_key", ""));
        params.put("api_key", SharedPref.read(SharedPref.USER_API_KEY, ""));
        // A child id that was never saved is sent as an empty string.
        params.put("child_id", SharedPref.read(SharedPref.Child_id, ""));
        params.put("exam_id", activity.exam.getId());
        params.put("total_marks", totalMarks);
        params.put("obtain_marks", obtainedMarks);
        // TextUtils.join puts a comma between the string forms of the elements, so answers A, an
        // empty string and C become A,,C, and each answer keeps its position.
        params.put("user_ans", TextUtils.join(",", activity.adapter.answers));
        return params;
    }
}
