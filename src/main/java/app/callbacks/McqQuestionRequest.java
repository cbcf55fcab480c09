/*
 * Builds the form parameters for the question request of QuestionSelectionActivity. Volley calls
 * getParams when sending, and the map mixes ids saved in SharedPref with values read live from the
 * activity's fields and chapter spinner. The reply and errors go to the listeners given to the
 * constructor.
 */
package app.callbacks;

import dravoto.shalasafar.Activities.QuestionSelectionActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the practice setup: stored board, medium, standard, subject and child ids, plus the marks,
 * count, time and level chosen on the activity.
 */
public class McqQuestionRequest extends com.android.volley.toolbox.StringRequest {

    /**
     * Its markValue, questionCount, minuteCount, levelName, chapterId and chapterSpinner supply
     * the per-request choices.
     */
    public final QuestionSelectionActivity activity;

    public McqQuestionRequest(QuestionSelectionActivity activity, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity=activity;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call; missing preferences become empty strings, not absent
        // keys.
        Map<String,String> params = new HashMap<String,String>();
        params.put("auth_key",SharedPref.getStringValue(activity.getApplicationContext(),"auth_key",""));
        params.put("api_key",SharedPref.read(SharedPref.USER_API_KEY,""));
        params.put("board_id",SharedPref.read(SharedPref.board_id,""));
        params.put("medium_id",SharedPref.read(SharedPref.medium_id,""));
        params.put("standard_id",SharedPref.read(SharedPref.standard_id,""));
        params.put("subject_id",SharedPref.read(SharedPref.subject_id,""));
        // Read from the activity when getParams() runs, so they must already be set by then.
        params.put("question_mark",activity.markValue);
        params.put("no_of_question",activity.questionCount);
        params.put("practice_time",activity.minuteCount);
        // child_id comes from SharedPref like the other ids, not from the activity.
        params.put("child_id",SharedPref.read(SharedPref.Child_id,""));
        params.put("level",activity.levelName);
        // Position 0 is the "select chapter" placeholder with id "0". chapter_id is sent only when
        // a real chapter is selected.
        if (activity.chapterSpinner.getSelectedItemPosition()!=0){
            // At position 0 the key is absent rather than sent as "0"; any other position sends
            // whatever chapterId holds at that moment.
            params.put("chapter_id",activity.chapterId);
        }
        return params;
    }
}
