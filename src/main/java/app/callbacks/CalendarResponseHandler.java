/*
 * Handles the calendar list reply. A "code" of "1" hides the no-record view, parses the "result"
 * array into the activity's calendarItems with Gson, and shows them in a two-column grid. An
 * "Unauthorized" message marks the user as logged out and replaces the screen with login. Any
 * other reply shows the no-record view. Malformed JSON ends in a JSON-error toast.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;
import com.google.gson.Gson;

import dravoto.shalasafar.Activities.CalenderActivity;
import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.CalendarPdfListAdapter;

// ─── Response Handler ─────────────────────────────────────────────────────────

public class CalendarResponseHandler implements Response.Listener<String> {
    public final CalenderActivity activity;

    public CalendarResponseHandler(CalenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Progress is dismissed before parsing, so it closes whatever the outcome.
            CommanFuncation.dismissProgress();
            JSONObject json = new JSONObject(response);
            if (json.getString("code").equals("1")) {
                activity.noRecordLayout.setVisibility(View.GONE);
                // ItemListToken supplies the generic list type Gson needs. The array is turned
                // back into text with toString() before Gson reads it.
                Type type = new ItemListToken(this).getType();
                Gson gson = new Gson();
                // When code is "1", "result" must be an array; otherwise getJSONArray throws
                // JSONException, which is caught.
                activity.calendarItems = gson.fromJson(json.getJSONArray("result").toString(), type);
                activity.adapter = new CalendarPdfListAdapter(activity, activity.calendarItems);
                activity.calendarList.setLayoutManager(new GridLayoutManager(activity, 2));
                activity.calendarList.setAdapter(activity.adapter);
            } else if (json.getString("message").contains("Unauthorized")) {
                SharedPref.write(SharedPref.IS_LOGGED_IN, "false");
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                // finish() removes the calendar screen, so going back does not return to it.
                activity.finish();
            } else {
                activity.noRecordLayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            CommanFuncation.dismissProgress();
            CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.jsonerror), false);
        }
    }
}
