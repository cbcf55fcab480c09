/*
 * Turns the exam-paper reply into a two-column grid. On code "1" it hides the empty-state layout,
 * parses the result array with Gson through a type token, and installs an ExamListAdapter that
 * receives a DownloadHolder built around this listener. Otherwise, a message containing
 * "Unauthorized" clears the logged-in flag and moves to login, while any other message shows the
 * empty-state layout. Parse errors hide progress and show a toast.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;
import com.google.gson.Gson;

import dravoto.shalasafar.Activities.ExamPaperActivity;
import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.ExamListAdapter;

public class ExamPaperResponseListener implements Response.Listener {

    public final ExamPaperActivity activity;

    public ExamPaperResponseListener(ExamPaperActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        try {
            CommanFuncation.dismissProgress();
            JSONObject obj = new JSONObject(response);
            // getString throws when code is missing, which sends control to the catch block.
            if (obj.getString("code").equals("1")) {
                activity.noRecordLayout.setVisibility(View.GONE);
                Gson gson = new Gson();
                // The token subclass gives Gson the element type; with a raw List, the elements
                // would come back as generic maps.
                Type type = new ExamPaperListTypeToken(this).getType();
                List examPapers = gson.fromJson(obj.getJSONArray("result").toString(), type);
                // The DownloadHolder is built around this listener, so it can reach the activity
                // through the listener's public field.
                ExamListAdapter adapter = new ExamListAdapter(activity, examPapers, new DownloadHolder(this));
                activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                activity.recyclerView.setAdapter(adapter);
            } else {
                // This is a substring test, so any message containing Unauthorized triggers
                // logout.
                if (obj.getString("message").contains("Unauthorized")) {
                    SharedPref.write(SharedPref.IS_LOGGED_IN, "false");
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    // Finishing removes this screen, so back cannot return to it after logout.
                    activity.finish();
                } else {
                    activity.noRecordLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {
            CommanFuncation.dismissProgress();
            CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.jsonerror), false);
        }
    }
}
