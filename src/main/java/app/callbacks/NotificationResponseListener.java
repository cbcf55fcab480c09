/*
 * Parses the notification reply into the activity's recycler view. When the code is "1", it marks
 * notifications as read, hides the empty-state layout, decodes result into Notice objects, and
 * shows them in a single column. Any other code reads message. Unauthorized logs out to the login
 * screen; anything else shows a no-notification toast and the empty-state layout. Malformed JSON
 * or a missing key shows the JSON-error toast.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;
import com.google.gson.Gson;

import app.adapters.NotifyAdapter;
import app.content.model.Notice;
import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.Activities.NotificationActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the notification list from the server response.
 */
public class NotificationResponseListener implements Response.Listener<String> {

    public final NotificationActivity activity;

    public NotificationResponseListener(NotificationActivity notificationActivity) {
        activity = notificationActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            CommanFuncation.dismissProgress();
            JSONObject reader = new JSONObject(response);
            String code = reader.getString("code");
            if (code.equals("1")) {
                // The read flag is written as a boolean, and only after the code check passes. It
                // is set before result is decoded, so it stays true even if decoding then throws.
                SharedPref.write(SharedPref.notificationRead, true);
                activity.noRecordLayout.setVisibility(View.GONE);

                Gson gson = new Gson();
                Type collectionType = new NotificationListType(this).getType();
                // A missing or non-array "result" throws JSONException and ends in the JSON error
                // toast.
                List<Notice> notices = gson.fromJson(reader.getJSONArray("result").toString(), collectionType);
                // The list and the adapter are local here, not stored on the activity.
                NotifyAdapter adapter = new NotifyAdapter(activity, notices);
                // A one-column grid lays the notices out as a plain vertical list.
                activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
                activity.recyclerView.setAdapter(adapter);

            } else {
                String message = reader.getString("message");
                // A case-sensitive substring test. On a match, the logged-in flag is stored as the
                // string "false", and finish removes this screen from the back stack.
                if (message.contains("Unauthorized")) {
                    SharedPref.write(SharedPref.IS_LOGGED_IN, "false");
                    Intent newIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(newIntent);
                    activity.finish();

                } else {
                    // Unlike the other list listeners, this path shows a toast as well as the
                    // empty-state layout.
                    CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.no_notification), false);
                    activity.noRecordLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            CommanFuncation.dismissProgress();
            CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.jsonerror), false);
        }
    }
}
