/*
 * Turns any Volley failure of the blueprint request into one outcome on BlueprintActivity: it
 * calls CommanFuncation.dismissProgress and shows the localized somthingwrong message.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import dravoto.shalasafar.Activities.BlueprintActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

public class BlueprintErrorListener implements Response.ErrorListener {
    public final BlueprintActivity activity;

    public BlueprintErrorListener(BlueprintActivity blueprintActivity) {
        this.activity = blueprintActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The VolleyError is never read, so timeouts, server errors and lost connections all end
        // in the same message.
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity
                , activity.getResources().getString(R.string.somthingwrong), false);
    }
}
