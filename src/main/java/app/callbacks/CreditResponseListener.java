/*
 * Success callback for the credit request. It parses the string reply as JSON and branches on its
 * code field. Code "1" turns the result array into a list through Gson and shows it in the
 * activity's credits RecyclerView in a single-column grid. Any other code whose message contains
 * Unauthorized clears the logged-in flag and sends the user to the login screen. The progress
 * indicator is closed before parsing, and malformed JSON ends in a toast.
 */
package app.callbacks;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import dravoto.shalasafar.Activities.CreditActivity;
import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.CreditsAdapter;
import com.android.volley.Response;
import com.google.gson.Gson;

public class CreditResponseListener implements Response.Listener {

    public final CreditActivity activity;

    public CreditResponseListener(CreditActivity creditActivity) {
        this.activity = creditActivity;
    }

    // Handles the server's JSON reply with the credits list.
    @Override
    public void onResponse(Object response) {
        try {
            CommanFuncation.dismissProgress();
            // The cast to String holds because the reply comes from a StringRequest. A body
            // without a code field throws JSONException and goes to the catch.
            JSONObject jo = new JSONObject((String) response);
            String result = jo.getString("code");
            if (result.equals("1")) {
                Gson gson = new Gson();
                // The result array must match the element type captured by CreditListTypeToken.
                Type type = new CreditListTypeToken(this).getType();
                List creditsList = gson.fromJson(jo.getJSONArray("result").toString(), type);
                CreditsAdapter creditsAdapter = new CreditsAdapter(activity, creditsList);
                activity.creditsList.setLayoutManager(new GridLayoutManager(activity, 1));
                activity.creditsList.setAdapter(creditsAdapter);

            } else {
                // A non-1 code whose message lacks Unauthorized does nothing further, so the list
                // stays unset and no message is shown.
                if (jo.getString("message").contains("Unauthorized")) {
                    SharedPref.write(SharedPref.IS_LOGGED_IN, "false");
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }

            }
        } catch (JSONException e) {
            // Reached for a non-JSON body, a missing code, result or message field, or a result
            // that is not an array.
            CommanFuncation.dismissProgress();
            CommanFuncation.tostMessage(activity,
                    activity.getResources().getString(R.string.jsonerror), false);
        }
    }
}
