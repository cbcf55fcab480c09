/*
 * Makes a view click behave like the system back button on the result screen by calling the
 * activity's onBackPressed.
 */
package app.callbacks;

import android.view.View;

import dravoto.shalasafar.Activities.ResultActivity;

public class ResultBackClickListener implements View.OnClickListener {

    public final ResultActivity activity;

    public ResultBackClickListener(ResultActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.onBackPressed();
    }
}
