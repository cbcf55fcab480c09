/*
 * Success callback for the forgot-password call made from the login screen. It closes the progress
 * indicator and parses the reply. On code "1" it shows the success toast and restarts the login
 * activity only when the message field is non-empty. Any other code shows the
 * check-id-and-password toast, and unparseable JSON shows the JSON error toast.
 */
package app.callbacks;

import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class ForgotPasswordResponseListener implements Response.Listener {

    public final LoginActivity activity;

    public ForgotPasswordResponseListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onResponse(Object response) {
        try {
            CommanFuncation.dismissProgress();
            JSONObject jo = new JSONObject((String) response);
            String result = jo.getString("code");
            if (result.equals("1")) {
                CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.forgotsuccess), false);
                // An empty message keeps the current screen. A missing message throws after the
                // success toast has already been shown, so the JSON error toast follows it.
                if (!jo.getString("message").equals(""))
                    LoginActivity.restartActivity(activity);
            } else {
                CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.checkidpass), false);
            }
        } catch (JSONException e) {
            CommanFuncation.dismissProgress();
            CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.jsonerror), false);
        }
    }
}
