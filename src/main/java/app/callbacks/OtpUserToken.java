package app.callbacks;

import app.content.model.AuthResponse;
import d.d.c.d0.a;
import dravoto.shalasafar.Activities.OtpVerificationActivity;

/**
 * Typed to AuthResponse; the constructor keeps nothing from its listener argument.
 */
public class OtpUserToken extends a<AuthResponse> {
    public OtpUserToken(OtpVerificationActivity.AuthResponseListener listener) {
        //extended constructor empty
    }
}
