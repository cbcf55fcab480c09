package app.callbacks;

import d.a.b.p.a;
import d.a.b.t;
import dravoto.shalasafar.Activities.EassayActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

public class EassayErrorListener implements a {
    public final EassayActivity activity;

    public EassayErrorListener(EassayActivity eassayActivity) {
        this.activity = eassayActivity;
    }

    /**
     * On failure, the progress indicator is dismissed and one generic message is shown; error
     * details are discarded.
     */
    @Override
    public void a(t error) {
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity,activity.getResources().getString(R.string.somthingwrong),false);
    }
}
