package app.callbacks;

import d.a.b.p.a;
import d.a.b.p.b_2;
import d.a.b.v.i_2;
import dravoto.shalasafar.Activities.QuestionSelectionActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

public class QuestionSelectionRequest3 extends i_2 {

    public final QuestionSelectionActivity activity;

    public QuestionSelectionRequest3(QuestionSelectionActivity questionSelectionActivity,
                                     int method, String url, b_2<String> tListener, a errorListener) {
        super(method, url, tListener, errorListener);
        this.activity = questionSelectionActivity;
    }

    @Override
    public Map<String, String> d() {
        // A new map is built on every call, so the values reflect the preferences at that moment.
        // Missing ones default to empty strings.
        Map<String, String> params = new HashMap<>();

        // Only auth_key goes through getStringValue with the application context; the rest use
        // SharedPref.read.
        params.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(),
                "auth_key", ""));
        params.put("api_key", SharedPref.read(SharedPref.USER_API_KEY, ""));
        params.put("board_id", SharedPref.read(SharedPref.board_id, ""));
        params.put("medium_id", SharedPref.read(SharedPref.medium_id, ""));
        params.put("standard_id", SharedPref.read(SharedPref.standard_id, ""));
        params.put("subject_id", SharedPref.read(SharedPref.subject_id, ""));
        return params;
    }
}
