/*
 * Success callback for the news list request. On code "1" it hides the loading view, parses the
 * result array through Gson into the activity's samacharList, and shows it in a two-column grid
 * through a new adapter stored on the activity. A non-1 reply with an Unauthorized message clears
 * the login flag and goes to login. Any other non-1 reply only hides the loading view. JSON errors
 * print the stack trace and show the JSON error toast.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.Activities.SamacharActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.SamacharPdfListAdapter;
import com.android.volley.Response;
import com.google.gson.Gson;

public class SamacharListListener implements Response.Listener {

    public final SamacharActivity activity;

    public SamacharListListener(SamacharActivity samacharList) {
        this.activity = samacharList;
    }

    // Handles the server's JSON reply with the news list.
    @Override
    public void onResponse(Object response) {
        try {
            CommanFuncation.dismissProgress();
            JSONObject jo = new JSONObject((String) response);
            String result = jo.getString("code");
            if (result.equals("1")) {
                activity.loadingView.setVisibility(View.GONE);
                Gson gson = new Gson();
                Type type = new ContentListTypeToken(this).getType();
                // Both the list and the adapter are kept on the activity, so the activity holds
                // the same list the grid shows.
                activity.samacharList = gson.fromJson(jo.getJSONArray("result").toString(), type);
                activity.adapter = new SamacharPdfListAdapter(activity, activity.samacharList);
                activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                activity.recyclerView.setAdapter(activity.adapter);
            } else {
                if (jo.getString("message").contains("Unauthorized")) {
                    SharedPref.write(SharedPref.IS_LOGGED_IN, "false");
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    // No list is shown and no message is displayed in this case; the screen is
                    // simply left empty.
                    activity.loadingView.setVisibility(View.GONE);
                }

            }
        } catch (JSONException e) {
            // The catch leaves loadingView untouched, so a failure before it was hidden leaves it
            // showing.
            e.printStackTrace();
            CommanFuncation.dismissProgress();
            CommanFuncation.tostMessage(activity,
                    activity.getResources().getString(R.string.jsonerror), false);
        }
    }
}
