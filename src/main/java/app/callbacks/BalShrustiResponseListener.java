/*
 * Parses the BalShrusti reply into the activity's item grid. When the code is "1", it hides the
 * empty-state layout, Gson decodes result into activity.items, and a PustakAdapter is set on
 * newsList in two columns. Any other code reads message. Unauthorized clears the login flag and
 * opens the login screen; anything else shows the empty-state layout. A JSON parse failure or a
 * missing key shows the JSON-error toast. Unlike the subject listener, it does not change the
 * visibility of any scroll view or pager.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;
import com.google.gson.Gson;

import app.adapters.PustakAdapter;
import dravoto.shalasafar.Activities.BalShrustiActivity;
import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the item grid from the server response.
 */
public class BalShrustiResponseListener implements Response.Listener<String> {
    public final BalShrustiActivity activity;

    public BalShrustiResponseListener(BalShrustiActivity balShrustiActivity) {
        activity = balShrustiActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            CommanFuncation.dismissProgress();
            JSONObject reader = new JSONObject(response);
            String code = reader.getString("code");
            if (code.equals("1")) {
                // The layout is hidden first so an empty state from an earlier reply does not stay
                // over the new grid.
                activity.noRecordLayout.setVisibility(View.GONE);
                Gson gson = new Gson();
                Type collectionType = new BalShrustiListType(this).getType();
                // A missing or non-array "result" throws JSONException and ends in the JSON error
                // toast.
                activity.items = gson.fromJson(reader.getJSONArray("result").toString(), collectionType);
                // The decoded list and the adapter are kept on the activity, so code there can
                // reach them after this callback returns.
                activity.adapter = new PustakAdapter(activity, activity.items);
                activity.newsList.setLayoutManager(new GridLayoutManager(activity, 2));
                activity.newsList.setAdapter(activity.adapter);
            } else {
                String message = reader.getString("message");
                // A case-sensitive substring match. On a match, the logged-in flag is stored as
                // the string "false", not as a boolean.
                if (message.contains("Unauthorized")) {
                    SharedPref.write(SharedPref.IS_LOGGED_IN, "false");
                    Intent newIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(newIntent);
                    activity.finish();
                } else {
                    // A non-success reply that is not Unauthorized leaves the old adapter in place
                    // and only shows the empty-state layout.
                    activity.noRecordLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            CommanFuncation.dismissProgress();
            CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.jsonerror), false);
        }
    }
}
