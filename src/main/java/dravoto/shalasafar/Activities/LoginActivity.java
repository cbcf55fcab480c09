/*
 * On the login button the two fields are checked and a login request is posted. The forgot link
 * checks only the mobile field before posting a forgot-password request, and the register link
 * swaps this screen for RegisterActivity. Each request is a Volley POST to base_URL plus an
 * endpoint name, with a progress indicator shown first and a 60-second timeout. Its listeners are
 * built with this activity, so onClick must copy the field text into phoneNumber and password
 * before login or forgotPassword runs. restartActivity gives those listeners a way to reopen the
 * screen empty.
 */
package dravoto.shalasafar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import app.callbacks.BaseAdActivity;
import app.callbacks.ForgotPasswordResponseListener;
import app.callbacks.LoginErrorListener;
import app.callbacks.LoginRequest;
import app.callbacks.ForgotPasswordRequest;
import app.callbacks.LoginResponseListener;
import app.callbacks.LoginVolleyErrorListener;
import app.content.model.AuthResponse;

/**
 * Log in with mobile number and password, ask for a new password by SMS, or go on to register.
 * The requests read phoneNumber, password and fcmToken from this screen when their bodies are
 * built.
 */
public class LoginActivity extends BaseAdActivity implements View.OnClickListener {

    /**
     * Empty until a click copies the fields in.
     */
    public String phoneNumber = "", password = "", fcmToken = "";
    public EditText mobileField, passwordField;
    public Button loginButton;
    public AppCompatTextView forgotLink, registerLink;
    /**
     * The reply of the last successful login, set by LoginResponseListener.
     */
    public AuthResponse loginResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        CommanFuncation.addActivities("LoginActivity", this);
        CommanFuncation.applyfontSize(this, findViewById(android.R.id.content).getRootView());
        // MyFirebaseMessagingService stores the token when it gets one; "" until then.
        fcmToken = SharedPref.read(SharedPref.fcm_token, "");
        mobileField = findViewById(R.id.ev_mobile);
        passwordField = findViewById(R.id.ev_pass);
        loginButton = findViewById(R.id.btn_login);
        forgotLink = findViewById(R.id.tv_forgot);
        registerLink = findViewById(R.id.tv_register);
        loginButton.setOnClickListener(this);
        forgotLink.setOnClickListener(this);
        registerLink.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The fields are re-read on every click, so an edit made after a failed attempt is
                // picked up by the next one.
                phoneNumber = mobileField.getText().toString();
                password = passwordField.getText().toString();
                // Only emptiness is checked; length and format are left to the server. When both
                // fields are empty, the mobile error wins and that field takes focus.
                if (phoneNumber.length() == 0) {
                    mobileField.setError(getResources().getString(R.string.emobile));
                    mobileField.requestFocus();
                } else if (password.length() == 0) {
                    passwordField.setError(getResources().getString(R.string.epass));
                    passwordField.requestFocus();
                } else {
                    login();
                }
                break;
            case R.id.tv_forgot:
                // Only the number is needed here; password keeps whatever it held from an earlier
                // click.
                phoneNumber = mobileField.getText().toString();
                if (phoneNumber.length() == 0) {
                    mobileField.setError(getResources().getString(R.string.emobile));
                    mobileField.requestFocus();
                } else {
                    forgotPassword();
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                // Finishing removes login from the back stack, so Back from registration does not
                // come back here.
                finish();
                break;
        }
    }

    public void login() {
        CommanFuncation.showProgress(this);
        // Each call creates a new RequestQueue rather than sharing one.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        LoginRequest request = new LoginRequest(this, Request.Method.POST, SharedPref.base_URL + SharedPref.login,
                new LoginResponseListener(this), new LoginErrorListener(this));
        // This gives each attempt 60000 ms instead of Volley's 2500 ms default, keeping Volley's
        // default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Asks the server to send a new password by SMS to phoneNumber.
     */
    public void forgotPassword() {
        CommanFuncation.showProgress(this);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        ForgotPasswordRequest request = new ForgotPasswordRequest(this, Request.Method.POST, SharedPref.base_URL + SharedPref.forget_password,
                new ForgotPasswordResponseListener(this), new LoginVolleyErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Replaces the given screen with a fresh, empty login screen.
     */
    public static void restartActivity(LoginActivity activity) {
        // The new screen is started before this one finishes, so the task keeps an activity
        // throughout.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
