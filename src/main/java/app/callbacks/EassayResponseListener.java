/*
 * Handles the essay list response on EassayActivity. With code "1" the result array is parsed into
 * the activity's essays and shown in a two-column grid through an EssayListAdapter that gets no
 * click handler here. Other codes either return the user to LoginActivity, when the message
 * contains "Unauthorized", or show the no-record layout. Parse failures show the jsonerror
 * message.
 */
package app.callbacks;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.EssayListAdapter;
import com.android.volley.Response;
import com.google.gson.Gson;
import dravoto.shalasafar.Activities.EassayActivity;
import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class EassayResponseListener implements Response.Listener<String> {
    public final EassayActivity activity;

    public EassayResponseListener(EassayActivity eassayActivity) {
        this.activity = eassayActivity;
    }


    @Override
    public void onResponse(String response) {
        try {
            CommanFuncation.dismissProgress();

            JSONObject jsonObject = new JSONObject(response);
            // A missing "code" throws into the catch. A numeric 1 is coerced to "1" by getString,
            // so it still matches.
            String code = jsonObject.getString("code");

            if (code.equals("1")) {
                activity.noRecordLayout.setVisibility(GONE);

                Gson gson = new Gson();
                Type type = new EassayListToken(this).getType();
                // A missing "result" array throws JSONException and ends in the jsonerror message,
                // not the no-record layout. An empty array leaves the no-record layout hidden.
                activity.essays = gson.fromJson(jsonObject.getJSONArray("result").toString()
                        , type);

                activity.essayAdapter = new EssayListAdapter(activity,
                        activity.essays);
                activity.essayList.setLayoutManager(new GridLayoutManager(activity, 2));
                activity.essayList.setAdapter(activity.essayAdapter);
            } else {
                String msg = jsonObject.getString("message");
                // Case-sensitive substring check. The login flag is written as the string "false"
                // before this activity is finished.
                if (msg.contains("Unauthorized")) {
                    SharedPref.write(SharedPref.IS_LOGGED_IN, "false");
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.noRecordLayout.setVisibility(VISIBLE);
                }
            }
        } catch (JSONException e) {
            CommanFuncation.dismissProgress();

            CommanFuncation.tostMessage(activity
                    , activity.getResources().getString(R.string.jsonerror), false);
        }

    }
}
