/*
 * Success callback for the exam submission. On code "1" it shows the server message and opens the
 * result screen. The extras carry the exam's totals, title and timing plus the activity's attempt,
 * wrong-answer and duration values. A non-1 reply whose message contains Unauthorized clears the
 * login flag and returns to login. The progress indicator is closed once, after the try and catch,
 * so success, the other branches and JSON errors all reach it.
 */
package app.callbacks;

import android.content.Intent;

import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.Activities.PdfOmrActivity;
import dravoto.shalasafar.Activities.ResultActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class PdfOmrResultListener implements Response.Listener {

    public final PdfOmrActivity activity;
    /**
     * The correct-answer count arrives already as a String and is forwarded unchanged as the
     * correct extra.
     */
    public final String correctCount;

    public PdfOmrResultListener(PdfOmrActivity pdfOmrActivity, String correctCount) {
        this.activity = pdfOmrActivity;
        this.correctCount = correctCount;
    }

    // Handles the reply to the submitted exam and opens the result screen.
    @Override
    public void onResponse(Object response) {
        try {
            JSONObject jo = new JSONObject((String) response);
            Intent intent;
            String code = jo.getString("code");
            if (code.equals("1")) {
                // optString yields an empty string when message is absent, so this toast cannot
                // throw.
                CommanFuncation.tostMessage(activity, jo.optString("message"), false);
                intent = new Intent(activity, ResultActivity.class);
                intent.putExtra("subject", activity.getIntent().getSerializableExtra("subject"));
                intent.putExtra("subjectName", activity.getIntent().getStringExtra("title"));
                intent.putExtra("totalMarks", activity.exam.getTotalMarks());
                // The question total is the size of the activity's correctAnswer list, e.g. a list
                // of 25 gives "25".
                intent.putExtra("totalQuestion", String.valueOf(activity.correctAnswer.size()));
                intent.putExtra("attempted", activity.attempts);
                intent.putExtra("correct", correctCount);
                intent.putExtra("time", activity.duration);
                intent.putExtra("wrong", activity.wrongans);
                intent.putExtra("title", activity.exam.getTitle());
                intent.putExtra("start", activity.getstartTime);
                intent.putExtra("end", activity.getendTime);
                intent.putExtra("subject", activity.getIntent().getSerializableExtra("subject"));
                activity.startActivity(intent);
                // The exam screen is finished so Back from the result screen does not return to a
                // submitted exam.
                activity.finish();
            }
            else if (jo.getString("message").contains("Unauthorized")) {
                SharedPref.write(SharedPref.IS_LOGGED_IN, "false");
                intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (JSONException e) {
            // Reached for a non-JSON body, a missing code, or a non-1 reply with no message field.
            CommanFuncation.tostMessage(activity,
                    activity.getResources().getString(R.string.jsonerror), false);
        }
        CommanFuncation.dismissProgress();
    }
}
