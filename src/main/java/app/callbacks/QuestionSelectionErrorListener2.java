package app.callbacks;

import d.a.b.p.a;
import d.a.b.t;
import dravoto.shalasafar.Activities.QuestionSelectionActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

public class QuestionSelectionErrorListener2 implements a {

    public final QuestionSelectionActivity activity;

    public QuestionSelectionErrorListener2(QuestionSelectionActivity questionSelectionActivity) {
        this.activity = questionSelectionActivity;
    }

    /**
     * On any request error, the progress indicator is dismissed and a single generic failure
     * message is shown; the error itself is ignored.
     */
    @Override
    public void a(t error) {
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity,activity.getResources().getString(R.string.somthingwrong),false);
    }
}
