/*
 * Handles the banner reply on the dashboard. A code "1" reply is parsed with Gson into FileLink
 * items, stored in DashboardActivity.bannerItems and shown through a SlidingImagesAdapter on the
 * activity's bannerPager. Any other code either sends the user to login, when the message says
 * Unauthorized, or shows a no-data toast, and malformed JSON shows a JSON error toast.
 */
package app.callbacks;

import android.content.Intent;

import app.adapters.SlidingImagesAdapter;
import dravoto.shalasafar.Activities.DashboardActivity;
import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerResponseListener implements com.android.volley.Response.Listener<String> {

    public final DashboardActivity activity;

    public BannerResponseListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Dismissed before parsing so the progress indicator closes on every path. The catch
            // repeats it when parsing fails.
            CommanFuncation.dismissProgress();
            JSONObject object = new JSONObject(response);
            // Only code "1" counts as success. A missing "code" or "message" field throws and ends
            // in the JSON error toast.
            if (object.getString("code").equals("1")) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                // BannerListType's subclassing supplies the List<FileLink> type, so Gson builds
                // FileLink elements rather than generic maps.
                Type bannerListType = new BannerListType(this).getType();
                // Stored in a static field, so the banner list is shared by all DashboardActivity
                // instances.
                DashboardActivity.bannerItems = gson.fromJson(object.getJSONArray("result").toString(), bannerListType);
                // The pager gets a new adapter on every successful reply, which replaces any
                // earlier one.
                activity.bannerPager.setAdapter(new SlidingImagesAdapter(activity, DashboardActivity.bannerItems));

            } else {

                // This is a case-sensitive substring test. On a match the login flag is cleared
                // and this screen is replaced by login.
                if (object.getString("message").contains("Unauthorized")){
                    // Clearing the flag first marks the session ended before login opens; finish
                    // then drops the dashboard, so back does not return to it.
                    SharedPref.write(SharedPref.IS_LOGGED_IN,"false");
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(loginIntent);
                    activity.finish();
                }else {
                    CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.nodatfound), false);
                }

            }
        } catch (JSONException e) {
            CommanFuncation.dismissProgress();
            CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.jsonerror), false);
        }
    }
}
