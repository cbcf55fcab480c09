/*
 * Handles the chapter list reply for QuestionSelectionActivity. On code "1" it rebuilds
 * activity.chapters as a placeholder entry followed by the parsed chapters, then sets a new
 * ChapterSpinnerAdapter on chapterSpinner. An Unauthorized message clears the login flag and opens
 * LoginActivity, and malformed JSON shows the JSON error toast.
 */
package app.callbacks;

import android.content.Intent;

import app.adapters.ChapterSpinnerAdapter;
import app.content.model.ChapterQuestions;
import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.Activities.QuestionSelectionActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rebuilds the chapter spinner from the response, always keeping a placeholder entry first.
 */
public class ChapterQuestionsResponseListener implements com.android.volley.Response.Listener<String> {

    /**
     * Its chapters list and chapterSpinner are changed in place by onResponse.
     */
    public final QuestionSelectionActivity activity;

    public ChapterQuestionsResponseListener(QuestionSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Dismissed before parsing so every outcome closes the progress indicator; the catch
            // repeats it for parsing failures.
            CommanFuncation.dismissProgress();
            JSONObject object = new JSONObject(response);
            if (object.getString("code").equals("1")) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                // The token's subclassing carries the List<ChapterQuestions> type, so Gson builds
                // ChapterQuestions elements.
                Type chapterListType = new ChapterQuestionsListTypeToken(this).getType();

                // The placeholder has id "0" and sits at position 0. McqQuestionRequest
                // omits chapter_id while it is selected.
                ChapterQuestions chapterQuestions = new ChapterQuestions();
                // The placeholder label is taken from string resources rather than fixed in code.
                chapterQuestions.setChapter(activity.getResources().getString(R.string.selectchapter));
                // Cleared first so a repeated response does not duplicate entries. For example, 3
                // returned chapters give 4 spinner items, with positions 1 to 3 being the real
                // chapters.
                activity.chapters.clear();
                chapterQuestions.setId("0");
                activity.chapters.add(0,chapterQuestions);
                List<ChapterQuestions> tempChapterList=gson.fromJson(object.getJSONArray("result").toString(), chapterListType);
                // addAll appends after the placeholder, which keeps it at index 0; an empty result
                // leaves the list holding only the placeholder.
                activity.chapters.addAll(tempChapterList);

                ChapterSpinnerAdapter chapterSpinnerAdapter=new ChapterSpinnerAdapter(activity,
                        R.layout.item_chspin,R.id.chname,activity.chapters);
                // A new adapter over the same chapters list replaces the previous one on every
                // successful reply.
                activity.chapterSpinner.setAdapter(chapterSpinnerAdapter);

            } else {

                // Any other failure leaves the spinner unchanged and shows nothing.
                if (object.getString("message").contains("Unauthorized")){
                    SharedPref.write(SharedPref.IS_LOGGED_IN,"false");
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(loginIntent);
                    activity.finish();
                }
            }
        } catch (JSONException e) {
            // A missing code or message field also lands here and shows the JSON error toast.
            CommanFuncation.dismissProgress();
            CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.jsonerror), false);
        }
    }
}
