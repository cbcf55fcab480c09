package app.callbacks;

import dravoto.shalasafar.Activities.OtpVerificationActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

/**
 * Shows one generic error message for any failed OTP request; the error passed in is not
 * inspected.
 */
public class OtpErrorHandler implements d.a.b.p.a {
    public final OtpVerificationActivity activity;

    public OtpErrorHandler(OtpVerificationActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the toast is shown here; no progress dialog is dismissed.
     */
    @Override
    public void a(d.a.b.t volleyError) {
        CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.somthingwrong), false);
    }
}
