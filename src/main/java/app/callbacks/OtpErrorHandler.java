/*
 * Error side of the OTP verification request. Any Volley error, whatever its cause, only shows the
 * generic something-went-wrong toast on the OTP activity, and the error details are not used.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dravoto.shalasafar.Activities.OtpVerificationActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

public class OtpErrorHandler implements Response.ErrorListener {
    public final OtpVerificationActivity activity;

    public OtpErrorHandler(OtpVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.somthingwrong), false);
    }
}
