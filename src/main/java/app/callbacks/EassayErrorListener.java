/*
 * Reports any Volley failure of the essay request on EassayActivity by calling dismissProgress and
 * showing the generic somthingwrong message. The VolleyError is never read, so every kind of
 * failure looks the same.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import dravoto.shalasafar.Activities.EassayActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

public class EassayErrorListener implements Response.ErrorListener {
    public final EassayActivity activity;

    public EassayErrorListener(EassayActivity eassayActivity) {
        this.activity = eassayActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity,activity.getResources().getString(R.string.somthingwrong),false);
    }
}
