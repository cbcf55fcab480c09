/*
 * Handles any Volley failure of the year-list request by calling dismissProgress and showing the
 * generic somthingwrong message on YearListActivity. The error's kind is never read.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import dravoto.shalasafar.Activities.YearListActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

public class YearListErrorListener implements Response.ErrorListener {

    public final YearListActivity activity;

    public YearListErrorListener(YearListActivity yearlistActivity) {
        this.activity = yearlistActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity
                , activity.getResources().getString(R.string.somthingwrong), false);
    }
}
