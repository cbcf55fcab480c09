/*
 * Verifies a 5-character one-time code for the mobile number passed as "mno". onCreate shows the
 * number, then starts a 60-second countdown that keeps the resend link disabled. It also wires the
 * submit button and the resend link to onClick. Submit POSTs auth_key, username and otp to the
 * registration OTP endpoint. A response code of "1" stores login fields in SharedPref and opens
 * DashboardActivity, and "0" shows a message. Resend POSTs through OtpVerificationRequest and
 * restarts the countdown. Back returns to LoginActivity, and onDestroy cancels the timer.
 */
package dravoto.shalasafar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.toolbox.Volley;

import com.bumptech.glide.Glide;
import com.chaos.view.PinView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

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

public class OtpVerificationActivity extends AppCompatActivity implements View.OnClickListener {
    public AppCompatTextView mobileText;
    public AppCompatTextView resendText;
    /**
     * Read from the "mno" extra. It is both shown on screen and sent as the "username" parameter.
     */
    public String mobileNumber;
    public Button submitButton;
    public PinView pinView;
    public ImageView backgroundImage;
    /**
     * Filled from the verify response only when its code is "1".
     */
    public AuthResponse user;
    public AppCompatTextView secondsText;
    /**
     * Replaced on each resend. onCreate always starts one, so onDestroy always has a timer to
     * cancel.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btn_submit) {
            if (id == R.id.resend) {
                // Each resend starts a fresh 60 s countdown on secondsText, and resend stays
                // disabled until it finishes, as after the first one.
                resendOtp();
                secondsText.setVisibility(View.VISIBLE);
                resendText.setEnabled(false);

                countDownTimer = new CountDownTimer(60000L, 1000L) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Shows whole seconds left; for example, 59000 ms remaining prints " 59".
                        secondsText.setText(" " + millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        secondsText.setVisibility(View.GONE);
                        resendText.setEnabled(true);
                    }
                }.start();
            }
        } else {
            String text = pinView.getText().toString();
            // Only a code of exactly 5 characters is sent. Any other length does nothing, with no
            // message.
            if (text.length() != 0 && text.length() == 5) {
                verifyOtp(text);
            }
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(OtpVerificationActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * The running countdown would otherwise keep ticking on this finished screen's views.
     */
    @Override
    public void onDestroy() {
        // Cancels whichever countdown was started last.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // FLAG_SECURE is set before super.onCreate and setContentView so the OTP screen
        // cannot be captured in screenshots or shown on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(bundle);
        setContentView(R.layout.otpvarification);
        CommanFuncation.addActivities("OtpVerificationActivity", this);
        CommanFuncation.applyfontSize(this, findViewById(android.R.id.content).getRootView());
        // Initialised here, before verifyOtp writes the login fields through SharedPref.
        SharedPref.init(this);
        RelativeLayout layout = findViewById(R.id.mainView);
        mobileNumber = getIntent().getStringExtra("mno");
        mobileText = findViewById(R.id.mobile);
        resendText = findViewById(R.id.resend);
        mobileText.setText(mobileNumber);
        this.backgroundImage = findViewById(R.id.layout_bg);
        Glide.with(this).load(R.drawable.login_bg).into(this.backgroundImage);
        secondsText = findViewById(R.id.seconds);
        submitButton = findViewById(R.id.btn_submit);

        ScaleTouchGroup scaleTouchGroup = ScaleTouchHelper.createGroup(new View[]{submitButton, resendText});
        // Submit and resend shrink to 97% while pressed, taking 50 ms to press and 125 ms to
        // release.
        scaleTouchGroup.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        scaleTouchGroup.setPressDuration(50L);
        scaleTouchGroup.setReleaseDuration(125L);
        scaleTouchGroup.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchGroup.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        scaleTouchGroup.setOnClickListener(this);
        resendText.setOnClickListener(this);
        pinView = findViewById(R.id.pinview);

        // Resend starts disabled, and the countdown's onFinish enables it after 60 s of one-second
        // ticks.
        resendText.setEnabled(false);
        countDownTimer = new CountDownTimer(60000L, 1000L) {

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

    public void verifyOtp(final String otp) {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A plain StringRequest, so the response body arrives as a String and is parsed as JSON
        // here.
        Request request = new StringRequest(Request.Method.POST, SharedPref.base_URL + SharedPref.check_registraion_otp, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject((String) response);
                    // "0" means the check failed. Any code other than "0" or "1" does nothing.
                    if (jsonObject.getString("code").equals("0")) {
                        CommanFuncation.tostMessage(OtpVerificationActivity.this, OtpVerificationActivity.this.getResources().getString(R.string.msg), false);
                    } else if (jsonObject.getString("code").equals("1")) {
                        CommanFuncation.tostMessage(OtpVerificationActivity.this, OtpVerificationActivity.this.getResources().getString(R.string.userregistered), false);
                        Gson gson = new Gson();
                        Type type = new OtpUserToken(this).getType();
                        // The whole response object is deserialised into AuthResponse using the
                        // type that OtpUserToken supplies.
                        OtpVerificationActivity.this.user = gson.fromJson(jsonObject.toString(), type);
                        AuthResponse authResponse = OtpVerificationActivity.this.user;
                        // Stores the logged-in flag from the t string resource, along with the
                        // user id, name and API key, then replaces this screen with the dashboard.
                        SharedPref.write(SharedPref.IS_LOGGED_IN, OtpVerificationActivity.this.getResources().getString(R.string.t));
                        SharedPref.write(SharedPref.USER_ID, authResponse.getUserId());
                        SharedPref.write(SharedPref.USER_NAME, authResponse.getUserName());
                        SharedPref.write(SharedPref.USER_API_KEY, authResponse.getApiKey());
                        OtpVerificationActivity.this.startActivity(new Intent(OtpVerificationActivity.this, DashboardActivity.class));
                        OtpVerificationActivity.this.finish();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or one without a "code" key, lands here.
                    e.printStackTrace();
                    CommanFuncation.tostMessage(OtpVerificationActivity.this, OtpVerificationActivity.this.getResources().getString(R.string.jsonerror), false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommanFuncation.tostMessage(OtpVerificationActivity.this, OtpVerificationActivity.this.getResources().getString(R.string.somthingwrong), false);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // auth_key comes from stored preferences, with an empty default. The mobile number
                // and the entered code complete the form body.
                params.put("auth_key", SharedPref.getStringValue(OtpVerificationActivity.this.getApplicationContext(), "auth_key", ""));
                params.put("username", mobileNumber);
                params.put("otp", otp);
                return params;
            }
        };
        // Uses a 60000 ms timeout with Volley's default retries. A retry sends the same code
        // again.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    public void resendOtp() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Success and failure go to OtpResponseListener and OtpErrorHandler. onClick restarts the
        // countdown whatever the outcome.
        OtpVerificationRequest otpVerificationRequest = new OtpVerificationRequest(this, Request.Method.POST, SharedPref.base_URL + SharedPref.resend_otp, new OtpResponseListener(this), new OtpErrorHandler(this));
        otpVerificationRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(otpVerificationRequest);
    }

}
