/*
 * Holds a ScaleTouchHelper and clears its animatorSet field when an animation it listens to
 * reports its end.
 */
package touch.scale;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Lets go of the helper's animator set once its scale animation has ended or been cancelled, so a
 * finished animation is not cancelled again on the next touch.
 */
public class ScaleAnimatorListener extends AnimatorListenerAdapter {
    public final ScaleTouchHelper helper;

    public ScaleAnimatorListener(ScaleTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel as well, so this one method covers
        // both cases.
        helper.animatorSet = null;
    }
}
