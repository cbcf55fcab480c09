/*
 * Handles the blueprint list response on BlueprintActivity. With code "1" the result array is
 * parsed into the activity's blueprints list and shown in a two-column grid, and each item's tap
 * goes to a PdfLinkHandler built on this listener. Any other code sends the user to LoginActivity
 * when the message contains "Unauthorized", or else shows the no-record layout. Malformed JSON or
 * a missing field ends in the jsonerror message.
 */
package app.callbacks;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.BlueprintListAdapter;
import com.android.volley.Response;
import com.google.gson.Gson;
import dravoto.shalasafar.Activities.BlueprintActivity;
import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class BlueprintResponseListener implements Response.Listener<String> {
    public final BlueprintActivity activity;

    public BlueprintResponseListener(BlueprintActivity blueprintActivity) {
        this.activity = blueprintActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            CommanFuncation.dismissProgress();
            JSONObject jsonObject = new JSONObject(response);
            // getString throws when "code" is absent, which leads to the catch. Android's
            // JSONObject coerces a numeric 1 to "1", so both forms match.
            String code = jsonObject.getString("code");

            if (code.equals("1")) {
                activity.noRecordLayout.setVisibility(GONE);

                Gson gson = new Gson();
                Type type = new BlueprintListTypeToken(this).getType();
                // An empty result array gives an empty list and an empty grid, with the no-record
                // layout still hidden.
                activity.blueprints = gson.fromJson(jsonObject.getJSONArray("result")
                        .toString(),type);

                activity.blueprintAdapter = new BlueprintListAdapter(activity,
                        activity.blueprints, new PdfLinkHandler(this));
                activity.blueprintList.setLayoutManager(new GridLayoutManager(activity, 2));
                activity.blueprintList.setAdapter(activity.blueprintAdapter);
            } else {
                String msg = jsonObject.getString("message");
                // The match is case-sensitive. The login flag is stored as the string "false"
                // before LoginActivity starts and this activity finishes.
                if (msg.contains("Unauthorized")) {
                    SharedPref.write(SharedPref.IS_LOGGED_IN, "false");
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }  else {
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
