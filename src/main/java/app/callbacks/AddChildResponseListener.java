/*
 * Handles the server reply to an add-child request. It hides progress and shows the server
 * message, then on code "1" opens the dashboard and closes this screen. Any other code adds a
 * not-added toast, and a reply that cannot be parsed shows a JSON error toast.
 */
package app.callbacks;

import android.content.Intent;

import com.android.volley.Response;

import dravoto.shalasafar.Activities.AddChildActivity;
import dravoto.shalasafar.Activities.DashboardActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

import org.json.JSONException;
import org.json.JSONObject;

public class AddChildResponseListener implements Response.Listener {

    public final AddChildActivity activity;

    public AddChildResponseListener(AddChildActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        try {
            CommanFuncation.dismissProgress();
            // The response is cast to String, so the request must deliver a string body.
            JSONObject obj = new JSONObject((String) response);
            // The message is shown before the code is checked, so a failing reply produces two
            // toasts: this one, and then the not-added one.
            CommanFuncation.tostMessage(activity, obj.optString("message"), false);
            if (obj.getString("code").equals("1")) {
                Intent intent = new Intent(activity, DashboardActivity.class);
                activity.startActivity(intent);
                // Finishing removes the form from the back stack after a successful add.
                activity.finish();
            } else {
                CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.childnotadded), false);
            }
        } catch (JSONException e) {
            // Malformed JSON and a missing code key (getString throws) both end up here.
            e.printStackTrace();
            CommanFuncation.dismissProgress();
            CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.jsonerror), false);
        }
    }
}
