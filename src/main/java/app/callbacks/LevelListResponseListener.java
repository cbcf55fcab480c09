/*
 * Handles the level list reply. On code "1" Gson parses the result array into activity.levels, and
 * their level names fill an ArrayAdapter on levelSpinner behind a placeholder entry. An
 * Unauthorized message clears the login flag and opens LoginActivity, and malformed JSON dismisses
 * progress and shows the JSON error toast.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.ArrayAdapter;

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

public class LevelListResponseListener implements Response.Listener<String> {

    /**
     * onResponse replaces its levels field and the adapter of its levelSpinner.
     */
    public final QuestionSelectionActivity activity;

    public LevelListResponseListener(QuestionSelectionActivity questionSelectionActivity) {
        this.activity = questionSelectionActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Dismissed before parsing so the indicator closes on every outcome.
            CommanFuncation.dismissProgress();
            JSONObject jsonObject = new JSONObject(response);

            String code = jsonObject.getString("code");
            if (code.equals("1")) {
                Gson gson = new Gson();
                // QuestionLevelListToken supplies the generic list type, so Gson builds typed
                // level objects that have getLevel.
                Type type = new QuestionLevelListToken(this).getType();
                // The field is replaced with a new list, so spinner positions index this list and
                // not any earlier one.
                activity.levels = gson.fromJson(jsonObject.getJSONArray("result").toString()
                        , type);
                // Slot 0 holds the placeholder, so spinner position p maps to levels.get(p - 1).
                // For example, 3 levels give 4 entries, with positions 1 to 3 mapping to levels 0
                // to 2. An empty result leaves only the placeholder.
                String[] levelNames = new String[activity.levels.size() + 1];
                // This placeholder text is fixed in code, whereas the chapter placeholder comes
                // from string resources.
                levelNames[0] = "Select Level";
                // i runs from 1 to size, and each level's getLevel is copied one slot to the
                // right.
                for (int i = 1; i < activity.levels.size() + 1; i++) {
                    levelNames[i] = activity.levels.get(i - 1).getLevel();
                }

                ArrayAdapter<String> levelsAdapter = new ArrayAdapter<>(activity,
                        R.layout.textview, levelNames);
                // R.layout.textview also serves the dropdown rows, because no separate dropdown
                // resource is set.
                activity.levelSpinner.setAdapter(levelsAdapter);

            } else {
                String msg = jsonObject.getString("message");
                // Only an "Unauthorized" message acts, by logging out. Other failures leave the
                // spinner unchanged and show nothing.
                if (msg.contains("Unauthorized")) {
                    SharedPref.write(SharedPref.IS_LOGGED_IN, "false");
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        } catch (JSONException e) {
            // A missing code or message field also ends here.
            CommanFuncation.dismissProgress();
            CommanFuncation.tostMessage(activity,
                    activity.getResources().getString(R.string.jsonerror), false);
        }
    }
}
