package dravoto.shalasafar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import c.b.k.n;
import c.t.z;

import com.chaos.view.PinView;

import d.a.b.f_2;
import d.a.b.o;
import d.a.b.t;
import d.a.b.v.i_2;
import d.d.c.j_2;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import app.callbacks.OtpErrorHandler;
import app.callbacks.OtpResponseListener;
import app.callbacks.OtpUserToken;
import app.callbacks.OtpVerificationRequest;
import app.content.model.AuthResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import touch.scale.ScaleTouchGroup;
import touch.scale.ScaleTouchHelper;

public class OtpVerificationActivity extends n implements View.OnClickListener {
    public AppCompatTextView mobileText;
    public AppCompatTextView resendText;
    public String mobileNumber;
    public Button submitButton;
    public PinView pinView;
    public ImageView backgroundImage;
    public AuthResponse user;
    public AppCompatTextView secondsText;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_submit) {
            if (id == R.id.resend) {
                // Each resend starts a fresh 60 s countdown on secondsText. Its onFinish is empty,
                // so the counter is not hidden again and resend stays enabled.
                resendOtp();
                secondsText.setVisibility(View.VISIBLE);

                new CountDownTimer(60000L, 1000L) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        secondsText.setText(" " + millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
            }
        } else {
            String text = pinView.getText().toString();
            // Only a 5-character PIN is sent; anything else is ignored without a message.
            if (text.length() != 0 && text.length() == 5) {
                verifyOtp(text);
            }
        }
    }

    /**
     * Back always opens a fresh LoginActivity and closes this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(OtpVerificationActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // 8192 is FLAG_SECURE, set before super.onCreate and setContentView so the OTP screen
        // cannot be captured in screenshots or shown on non-secure displays.
        getWindow().setFlags(8192, 8192);
        super.onCreate(bundle);
        setContentView((int) R.layout.otpvarification);
        CommanFuncation.addActivities("OtpVerificationActivity", this);
        CommanFuncation.applyfontSize(this, findViewById(android.R.id.content).getRootView());
        SharedPref.init(this);
        RelativeLayout layout = findViewById(R.id.mainView);
        mobileNumber = getIntent().getStringExtra("mno");
        mobileText = findViewById(R.id.mobile);
        resendText = findViewById(R.id.resend);
        mobileText.setText(mobileNumber);
        this.backgroundImage = findViewById(R.id.layout_bg);
        d.b.a.b_2.a(this).a(Integer.valueOf(R.drawable.login_bg)).a(this.backgroundImage);
        secondsText = findViewById(R.id.seconds);
        submitButton = findViewById(R.id.btn_submit);

        ScaleTouchGroup scaleTouchGroup = ScaleTouchHelper.createGroup(new View[]{submitButton, resendText});
        scaleTouchGroup.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        scaleTouchGroup.setPressDuration(50L);
        scaleTouchGroup.setReleaseDuration(125L);
        scaleTouchGroup.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchGroup.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchGroup.setOnClickListener(this);
        resendText.setOnClickListener(this);
        pinView = findViewById(R.id.pinview);

        // Resend stays disabled until this first 60 s countdown finishes. Each tick shows whole
        // seconds left, e.g. 42,500 ms remaining displays " 42".
        resendText.setEnabled(false);
        new CountDownTimer(60000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                secondsText.setText(" " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                secondsText.setVisibility(View.GONE);
                resendText.setEnabled(true);
            }
        }.start();
    }

    public void verifyOtp(final String str) {
        o requestQueue = z.a(this);
        d.a.b.n request = new i_2(1, SharedPref.base_URL + SharedPref.check_registraion_otp, new d.a.b.p.b_2() {
            @Override
            public void a(Object response) {
                String responseText = (String) response;
                try {
                    JSONObject jSONObject = new JSONObject(responseText);
                    // Code "0" shows the msg string and stays here; "1" logs in; any other code
                    // does nothing.
                    if (jSONObject.getString("code").equals("0")) {
                        CommanFuncation.tostMessage(OtpVerificationActivity.this, OtpVerificationActivity.this.getResources().getString(R.string.msg), false);
                    } else if (jSONObject.getString("code").equals("1")) {
                        CommanFuncation.tostMessage(OtpVerificationActivity.this, OtpVerificationActivity.this.getResources().getString(R.string.userregistered), false);
                        j_2 gson = new j_2();
                        Type type = new OtpUserToken(this).b;
                        // The whole response JSON is mapped to AuthResponse using the type from
                        // OtpUserToken.
                        OtpVerificationActivity.this.user = (AuthResponse) gson.a(jSONObject.toString(), type);
                        n activity = OtpVerificationActivity.this;
                        AuthResponse authResponse = OtpVerificationActivity.this.user;
                        // Session values are written before DashboardActivity starts, and finish()
                        // removes this screen so back does not return to OTP entry.
                        SharedPref.write(SharedPref.IS_LOGGED_IN, activity.getResources().getString(R.string.t));
                        SharedPref.write(SharedPref.USER_ID, authResponse.b());
                        SharedPref.write(SharedPref.USER_NAME, authResponse.c());
                        SharedPref.write(SharedPref.USER_API_KEY, authResponse.a());
                        OtpVerificationActivity.this.startActivity(new Intent(OtpVerificationActivity.this, DashboardActivity.class));
                        OtpVerificationActivity.this.finish();
                    }
                } catch (JSONException e) {
                    // A response that is not JSON or has no "code" key ends here and shows the
                    // jsonerror message.
                    e.printStackTrace();
                    n activity2 = OtpVerificationActivity.this;
                    CommanFuncation.tostMessage(activity2, activity2.getResources().getString(R.string.jsonerror), false);
                }
            }
        }, new d.a.b.p.a() {
            @Override
            public void a(t tVar) {
                n activity = OtpVerificationActivity.this;
                CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.somthingwrong), false);
            }
        }) {
            // Form fields sent: the stored auth_key (empty string if none is saved), the mobile
            // number from the "mno" extra as username, and the entered OTP.
            @Override
            public Map<String, String> d() {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("auth_key", SharedPref.getStringValue(OtpVerificationActivity.this.getApplicationContext(), "auth_key", ""));
                hashMap.put("username", mobileNumber);
                hashMap.put("otp", str);
                return hashMap;
            }
        };
        request.n_2 = new f_2(60000, 1, 1.0f);
        requestQueue.a(request);
    }

    /**
     * Resend uses its own request and listener classes; the visible countdown is started by the
     * caller in onClick.
     */
    public void resendOtp() {
        OtpVerificationActivity otpVerificationActivity = this;
        o requestQueue = z.a(otpVerificationActivity);
        OtpVerificationRequest otpVerificationRequest = new OtpVerificationRequest(otpVerificationActivity, 1, SharedPref.base_URL + SharedPref.resend_otp, new OtpResponseListener(otpVerificationActivity), new OtpErrorHandler(otpVerificationActivity));
        otpVerificationRequest.n_2 = new f_2(60000, 1, 1.0f);
        requestQueue.a(otpVerificationRequest);
    }

}
