package app.callbacks;

import dravoto.shalasafar.Activities.DashboardActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

import d.a.b.p.a;
import d.a.b.t;

public class DashboardErrorListener implements a {

    public final DashboardActivity activity;

    public DashboardErrorListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    /**
     * Shows the generic error only. No progress dialog is dismissed here.
     */
    @Override
    public void a(t error) {
        CommanFuncation.tostMessage(activity,
                activity.getResources().getString(R.string.somthingwrong), false);
    }
}
