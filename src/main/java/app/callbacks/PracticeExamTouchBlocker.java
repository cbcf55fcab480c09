package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import dravoto.shalasafar.Activities.PracticeExamActivity;

public class PracticeExamTouchBlocker implements View.OnTouchListener {


    /**
     * The activity argument is not kept, so this listener holds no state.
     */
    public PracticeExamTouchBlocker(PracticeExamActivity activity) {
    }

    // Consumes every touch so the view ignores user input.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
