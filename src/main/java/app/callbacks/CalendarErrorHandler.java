/*
 * Error side of the calendar request. On any Volley failure it closes the shared progress
 * indicator and shows the generic something-went-wrong toast on the calendar activity.
 */
package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dravoto.shalasafar.Activities.CalenderActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

public class CalendarErrorHandler implements Response.ErrorListener {
    public final CalenderActivity activity;

    public CalendarErrorHandler(CalenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.somthingwrong), false);
    }
}
