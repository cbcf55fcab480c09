/*
 * Handles the old-paper list response on YearListActivity. With code "1" the result array is
 * parsed into the activity's oldPapers. The distinct years are collected into its names list and
 * shown in a three-column grid, whose adapter gets a YearCallbackHolder built on this listener.
 * Other codes send the user to LoginActivity when the message contains "Unauthorized", or else
 * show the no-record layout. Malformed JSON or a missing field ends in the jsonerror message.
 */
package app.callbacks;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.YearListAdapter;
import app.content.model.ArchiveItem;
import com.android.volley.Response;
import com.google.gson.Gson;
import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.Activities.YearListActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class YearListResponseListener implements Response.Listener<String> {
    public final YearListActivity activity;

    public YearListResponseListener(YearListActivity yearlistActivity) {
        this.activity = yearlistActivity;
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
                Type type = new OldPaperListTypeToken(this).getType();
                activity.oldPapers = gson.fromJson(jsonObject.getJSONArray("result")
                        .toString(), type);

                // Each year is added once, in first-seen order: years 2019, 2020, 2019 give names
                // [2019, 2020]. names is not cleared here, so a repeated response only adds years
                // not already listed.
                for (ArchiveItem archive : activity.oldPapers) {
                    if (!activity.names.contains(archive.getYear())) {
                        activity.names.add(archive.getYear());
                    }
                }

                activity.adapter = new YearListAdapter(activity, activity.names,
                        new YearCallbackHolder(this));
                activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                activity.recyclerView.setAdapter(activity.adapter);

            } else {
                String msg = jsonObject.getString("message");
                // Case-sensitive substring check. The login flag is stored as the string "false"
                // before LoginActivity starts and this activity finishes.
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
