/*
 * Handles the question list reply for QuestionSelectionActivity. It first empties the static
 * questionList. On code "1" it replaces that list with the parsed questions and, if any came back,
 * starts activity.examScreen with time, marks, subject and title extras before finishing. Code "0"
 * either sends an Unauthorized user to login or shows the server's message, and malformed or
 * incomplete JSON shows the JSON error toast.
 */
package app.callbacks;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;

import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.Activities.QuestionSelectionActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the selected questions and opens the exam screen chosen on the activity.
 */
public class McqQuestionResponseListener implements Response.Listener<String> {

    /**
     * Provides examScreen, markValue and the incoming intent for the next screen, and is finished
     * once that screen opens.
     */
    public final QuestionSelectionActivity activity;

    public McqQuestionResponseListener(QuestionSelectionActivity questionSelectionActivity) {
        activity = questionSelectionActivity;
    }

    @Override
    public void onResponse(String response) {
        // The shared static list is cleared before parsing, so a rejected or failed response
        // leaves no questions from an earlier load.
        QuestionSelectionActivity.questionList.clear();
        try {
            // Dismissed before parsing, and again in the catch, so the indicator closes on every
            // path.
            CommanFuncation.dismissProgress();
            JSONObject reader = new JSONObject(response);
            String code = reader.getString("code");
            if (code.equals("1")) {

                Gson gson = new Gson();
                // QuestionListType carries the generic list type, so Gson builds typed question
                // elements.
                Type collectionType = new QuestionListType(this).getType();
                // The static list is replaced, not filled, so other holders of the old list keep
                // the cleared one.
                QuestionSelectionActivity.questionList = gson.fromJson(reader.getJSONArray("result").toString(), collectionType);
                if (QuestionSelectionActivity.questionList != null) {
                    // Only a non-empty list opens the exam; an empty one shows the no-data toast
                    // and stays on this screen.
                    if (QuestionSelectionActivity.questionList.size() > 0) {
                        // examScreen is a class held on the activity, so the same reply can open
                        // different exam screens.
                        Intent intent = new Intent(activity, activity.examScreen);
                        // "time" is passed as a string whatever its JSON type; if it is missing,
                        // get throws JSONException and the JSON error toast shows.
                        intent.putExtra("time", reader.get("time").toString());
                        intent.putExtra("marks", activity.markValue);
                        // The subject is passed on from this screen's own intent.
                        intent.putExtra("subject", activity.getIntent().getSerializableExtra("subject"));
                        // title is a static field on QuestionSelectionActivity and is shared
                        // across instances.
                        intent.putExtra("title", QuestionSelectionActivity.title);
                        activity.startActivity(intent);
                        // Finishing removes the selection screen, so back from the exam does not
                        // return here.
                        activity.finish();
                    } else {
                        CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.nodatfound), false);
                    }
                } else {
                    CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.nodatfound), false);
                }
            } else if (reader.getString("code").equals("0")) {
                if (reader.getString("message").contains("Unauthorized")) {
                    // The login flag is cleared before LoginActivity starts, and finish then
                    // removes this screen.
                    SharedPref.write(SharedPref.IS_LOGGED_IN, "false");
                    Intent newIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(newIntent);
                    activity.finish();
                } else {
                    String message = reader.getString("message");
                    // The server's own message is shown as it is.
                    CommanFuncation.tostMessage(activity, message, false);
                }
            }
        } catch (JSONException e) {
            CommanFuncation.dismissProgress();
            CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.jsonerror), false);
        }
    }
}
