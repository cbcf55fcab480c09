/*
 * Holds a ResultActivity and, when the attached view is clicked, runs that activity's back
 * handling.
 */
package app.callbacks;

import android.view.View;

import dravoto.shalasafar.Activities.ResultActivity;

/**
 * Delegates to onBackPressed so this button behaves exactly like the system back key.
 */
public class ResultDoneClickListener implements View.OnClickListener {

    /**
     * The activity whose onBackPressed the click calls.
     */
    public final ResultActivity activity;

    public ResultDoneClickListener(ResultActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.onBackPressed();
    }
}
