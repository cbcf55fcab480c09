package app.callbacks;

import android.content.Intent;

import com.android.volley.Response;
import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.Activities.OtpVerificationActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpResponseListener implements Response.Listener<String> {

    public final OtpVerificationActivity activity;

    public OtpResponseListener(OtpVerificationActivity otpVerificationActivity) {
        this.activity = otpVerificationActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.getString("code");

            // Code "0" only shows a message and keeps the user here. Code "1" shows the server's
            // message and stays here to take the new code. Any other code does nothing.
            if (code.equals("0")) {
                CommanFuncation.tostMessage(activity,activity.getResources()
                        .getString(R.string.msg),false);
            }else if(code.equals("1")){
                CommanFuncation.tostMessage(activity,jsonObject.optString("message"),false);
            }

        } catch (JSONException e) {
            // A malformed response or a missing code ends in the JSON error message.
            CommanFuncation.tostMessage(activity,activity.getResources()
                    .getString(R.string.jsonerror),false);
        }
    }
}
