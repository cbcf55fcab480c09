/*
 * Volley string request whose form fields come from an AddChildActivity. The method, URL and both
 * listeners go straight to StringRequest, so replies reach whatever callbacks the caller supplies.
 * getParams runs when Volley builds the body, so the spinners, lists and name, gender and school
 * fields must hold their final values before the request is queued.
 */
package app.callbacks;

import dravoto.shalasafar.Activities.AddChildActivity;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class AddChildRequest extends StringRequest {

    public final AddChildActivity activity;

    public AddChildRequest(AddChildActivity addChildActivity, int method, String url,
                           Response.Listener addChildResponseListener, Response.ErrorListener addChildErrorListener) {
        super(method, url, addChildResponseListener, addChildErrorListener);

        this.activity = addChildActivity;
    }

    // Form parameters sent with the request.
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("auth_key", SharedPref.getStringValue(activity.getApplicationContext(), "auth_key",""));
        params.put("api_key", SharedPref.read(SharedPref.USER_API_KEY, ""));
        // Spinner position p maps to list index p - 1, so position 3 picks element 2 of mediums.
        // Each of the three spinners must therefore be at position 1 or later when the body is
        // built.
        params.put("medium_id", activity.mediums.get(activity.mediumSpinner.getSelectedItemPosition() - 1).getId());
        params.put("board_id", activity.boards.get(activity.boardSpinner.getSelectedItemPosition() - 1).getId());
        params.put("standard_id", activity.standards.get(activity.standardSpinner.getSelectedItemPosition() - 1).getId());
        params.put("name", activity.firstName);
        params.put("gender", String.valueOf(activity.gender));
        params.put("school_name", activity.schoolName);

        return params;
    }
}
