package app.callbacks;

import dravoto.shalasafar.Activities.SamacharActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

import d.a.b.p.a;
import d.a.b.t;

public class SamacharErrorListener implements a {

    public final SamacharActivity activity;

    public SamacharErrorListener(SamacharActivity samacharActivity) {
        this.activity = samacharActivity;
    }

    /**
     * Any failure closes the progress dialog and shows the generic error text, whatever the error
     * was.
     */
    @Override
    public void a(t error) {
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity,
                activity.getResources().getString(R.string.somthingwrong), false);
    }
}
