/*
 * Back and the change button share one onClick. Back leaves the screen. The change button copies
 * both fields, requires each to be non-empty, then posts SettingsRequest to reset_password with a
 * progress indicator and a 60-second timeout. Replies go to SettingsPasswordResponseListener and
 * failures to SettingsErrorListener, both built with this activity. The old and new passwords are
 * never compared, so an identical pair is sent as is.
 */
package dravoto.shalasafar.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import app.callbacks.BaseAdActivity;
import app.callbacks.SettingsErrorListener;
import app.callbacks.SettingsPasswordResponseListener;
import app.callbacks.SettingsRequest;

/**
 * Change password: the old and the new password are sent with the user's api key. The request
 * reads oldPassword and newPassword from this screen when its body is built.
 */
public class SettingsActivity extends BaseAdActivity implements View.OnClickListener {

    /**
     * Empty until the change button copies the fields in.
     */
    public String oldPassword = "", newPassword = "";
    public EditText oldPasswordField, newPasswordField;
    public Button changeButton;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        CommanFuncation.addActivities("SettingsActivity", this);
        CommanFuncation.applyfontSize(this, findViewById(android.R.id.content).getRootView());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, false);
        backButton = findViewById(R.id.back);
        oldPasswordField = findViewById(R.id.ev_oldpass);
        newPasswordField = findViewById(R.id.ev_newpass);
        changeButton = findViewById(R.id.btn_change);
        backButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back image and the change button are registered to this listener.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_change:
                oldPassword = oldPasswordField.getText().toString();
                newPassword = newPasswordField.getText().toString();
                // Both fields use the same epass message. The old field is checked first, so when
                // both are empty only it shows the error.
                if (oldPassword.length() == 0) {
                    oldPasswordField.setError(getResources().getString(R.string.epass));
                    oldPasswordField.requestFocus();
                } else if (newPassword.length() == 0) {
                    newPasswordField.setError(getResources().getString(R.string.epass));
                    newPasswordField.requestFocus();
                } else {
                    changePassword();
                }
                break;
        }
    }

    public void changePassword() {
        CommanFuncation.showProgress(this);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The body, including the user's api key, is built inside SettingsRequest from this
        // activity's fields.
        SettingsRequest request = new SettingsRequest(this, Request.Method.POST, SharedPref.base_URL + SharedPref.reset_password,
                new SettingsPasswordResponseListener(this), new SettingsErrorListener(this));
        // Each attempt gets 60000 ms instead of Volley's 2500 ms default.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
}
