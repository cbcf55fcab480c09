package app.callbacks;

import d.a.b.p.a;
import d.a.b.t;
import dravoto.shalasafar.Activities.YearListActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

public class YearListErrorListener implements a {

    public final YearListActivity activity;

    public YearListErrorListener(YearListActivity yearlistActivity) {
        this.activity = yearlistActivity;
    }

    @Override
    public void a(t error) {
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity
                , activity.getResources().getString(R.string.somthingwrong), false);
    }
}
