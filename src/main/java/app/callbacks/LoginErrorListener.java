package app.callbacks;

import dravoto.shalasafar.Activities.LoginActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

import d.a.b.p.a;
import d.a.b.t;

public class LoginErrorListener implements a {

    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    /**
     * Any failure closes the progress dialog and shows the generic error text, whatever the error.
     */
    @Override
    public void a(t error) {
        CommanFuncation.dismissProgress();
        CommanFuncation.tostMessage(activity, activity.getResources().getString(R.string.somthingwrong), false);
    }
}
