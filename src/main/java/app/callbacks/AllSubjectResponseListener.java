/*
 * Parses the subject-list reply and writes the results straight into AllSubjectActivity's public
 * fields and views. A code of "1" means success: Gson decodes the result array into
 * activity.subjects, and a two-column grid adapter is built over it. Any other code leads to the
 * message field. An Unauthorized message clears the login flag and returns to the login screen;
 * any other message shows the empty-state layout. Malformed JSON or a missing code or message key
 * ends in the JSON-error toast.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;
import com.google.gson.Gson;

import app.adapters.SubjectListAdapter;
import dravoto.shalasafar.Activities.AllSubjectActivity;
import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the subject grid from the server response.
 */
public class AllSubjectResponseListener implements Response.Listener<String> {

    public final AllSubjectActivity activity;

    public AllSubjectResponseListener(AllSubjectActivity subjectActivity) {
        activity = subjectActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // The dialog closes and the scroll view and pager become visible before parsing
            // starts, so they show even when the code is not "1" or parsing fails.
            CommanFuncation.dismissProgress();
            activity.scrollView.setVisibility(View.VISIBLE);
            activity.backgroundPager.setVisibility(View.VISIBLE);

            JSONObject reader = new JSONObject(response);
            // The code is compared as a string. Android's getString coerces a numeric 1 to "1".
            String code = reader.getString("code");
            if (code.equals("1")) {
                Gson gson = new Gson();
                Type collectionType = new ItemListTypeToken(this).getType();
                // A missing or non-array "result" throws JSONException and ends in the JSON error
                // toast.
                activity.subjects = gson.fromJson(reader.getJSONArray("result").toString(), collectionType);
                // The adapter also takes the activity's title field. It and the decoded list are
                // stored on the activity, so the activity keeps both.
                activity.subjectAdapter = new SubjectListAdapter(activity, activity.subjects, activity.title);
                activity.subjectList.setLayoutManager(new GridLayoutManager(activity, 2));
                activity.subjectList.setAdapter(activity.subjectAdapter);

            } else {
                String message = reader.getString("message");
                // This is a case-sensitive substring test, so any message containing
                // "Unauthorized" forces a logout.
                if (message.contains("Unauthorized")) {
                    SharedPref.write(SharedPref.IS_LOGGED_IN, "false");
                    Intent newIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(newIntent);
                    // Finishing the activity removes the subject screen from the back stack, so
                    // Back from the login screen does not return to it.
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
