/*
 * Success callback for the login request that routes the user by the code field of the JSON reply.
 * Code "1" deserialises the whole reply into the activity's loginResponse through Gson. Only when
 * the message is exactly "Login Successfull" does it store the logged-in flag, user id, name and
 * API key in SharedPref and open the dashboard. Code "2" opens OTP verification with the phone
 * number, and any other code shows the check-id-and-password toast. The progress indicator is
 * closed before parsing, and bad JSON shows the JSON error toast.
 */
package app.callbacks;

import android.content.Intent;

import dravoto.shalasafar.Activities.DashboardActivity;
import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.Activities.OtpVerificationActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import app.content.model.AuthResponse;
import com.android.volley.Response;
import com.google.gson.Gson;

public class LoginResponseListener implements Response.Listener {

    public final LoginActivity activity;

    public LoginResponseListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    // Handles the login reply: code 1 logs in, code 2 asks for OTP verification.
    @Override
    public void onResponse(Object response) {
        try {
            CommanFuncation.dismissProgress();
            Intent intent;
            JSONObject jo = new JSONObject((String) response);
            String result = jo.getString("code");
            if (result.equals("1")) {
                Gson gson = new Gson();
                Type type = new ObjectTypeToken(this).getType();
                // loginResponse is assigned even when the message check below returns early.
                activity.loginResponse = gson.fromJson(jo.toString(), type);
                // The match is exact and case-sensitive. Code 1 with any other message leaves the
                // user on the login screen with no toast.
                if (!jo.getString("message").equals("Login Successfull")) {
                    return;
                }
                AuthResponse authResponse = activity.loginResponse;
                // Here IS_LOGGED_IN receives the t string resource, while the other listeners
                // write the literal "false" to it.
                SharedPref.write(SharedPref.IS_LOGGED_IN, activity.getResources().getString(R.string.t));
                SharedPref.write(SharedPref.USER_ID, authResponse.getUserId());
                SharedPref.write(SharedPref.USER_NAME, authResponse.getUserName());
                SharedPref.write(SharedPref.USER_API_KEY, authResponse.getApiKey());
                intent = new Intent(activity, DashboardActivity.class);
                activity.startActivity(intent);
                // Finishing the login activity after starting the dashboard removes it from the
                // back stack, so Back does not return to it.
                activity.finish();

            } else if(result.equals("2")) {
                intent = new Intent(activity, OtpVerificationActivity.class);
                intent.putExtra("mno", activity.phoneNumber);
                activity.startActivity(intent);
                // The OTP screen replaces the login screen in the same way, carrying the number
                // under the mno extra.
                activity.finish();
            } else {
                CommanFuncation.tostMessage(activity,
                        activity.getResources().getString(R.string.checkidpass), false);
            }

        } catch (JSONException e) {
            // Covers a non-JSON body, a missing code field, a missing message on code 1, or a
            // reply Gson cannot map.
            CommanFuncation.dismissProgress();
            CommanFuncation.tostMessage(activity,
                    activity.getResources().getString(R.string.jsonerror), false);
        }
    }
}
