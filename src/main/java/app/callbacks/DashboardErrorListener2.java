package app.callbacks;

import dravoto.shalasafar.Activities.DashboardActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

/**
 * Any failure closes the progress indicator and shows one generic message. The error is not
 * inspected.
 */
public class DashboardErrorListener2 implements d.a.b.p.a {

    public final DashboardActivity activity;

    public DashboardErrorListener2(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.a.b.t error) {
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity,activity.getResources().getString(R.string.somthingwrong), false);
    }
}
