package app.callbacks;

import dravoto.shalasafar.Activities.QuestionSelectionActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the practice setup: stored board, medium, standard, subject and child ids, plus the marks,
 * count, time and level chosen on the activity.
 */
public class QuestionSelectionRequest2 extends d.a.b.v.i_2 {

    public final QuestionSelectionActivity activity;

    public QuestionSelectionRequest2(QuestionSelectionActivity activity, int method, String url, d.a.b.p.b_2 listener, d.a.b.p.a errorListener) {
        super(method, url, listener, errorListener);
        this.activity=activity;
    }

    @Override
    public Map<String, String> d() {
        Map<String,String> params = new HashMap<String,String>();
        params.put("auth_key",SharedPref.getStringValue(activity.getApplicationContext(),"auth_key",""));
        params.put("api_key",SharedPref.read(SharedPref.USER_API_KEY,""));
        params.put("board_id",SharedPref.read(SharedPref.board_id,""));
        params.put("medium_id",SharedPref.read(SharedPref.medium_id,""));
        params.put("standard_id",SharedPref.read(SharedPref.standard_id,""));
        params.put("subject_id",SharedPref.read(SharedPref.subject_id,""));
        // Read from the activity when d() runs, so they must already be set by then.
        params.put("question_mark",activity.markValue);
        params.put("no_of_question",activity.questionCount);
        params.put("practice_time",activity.minuteCount);
        params.put("child_id",SharedPref.read(SharedPref.Child_id,""));
        params.put("level",activity.levelName);
        // Position 0 is the "select chapter" placeholder with id "0". chapter_id is sent only when
        // a real chapter is selected.
        if (activity.chapterSpinner.getSelectedItemPosition()!=0){
            params.put("chapter_id",activity.chapterId);
        }
        return params;
    }
}
