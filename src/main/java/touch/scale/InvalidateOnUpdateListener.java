/*
 * Animator update listener that invalidates the animated view's parent on every frame, when it has
 * one, so the area around the scaled view is redrawn.
 */
package touch.scale;

import android.animation.ValueAnimator;
import android.view.View;

public class InvalidateOnUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public InvalidateOnUpdateListener(ScaleTouchHelper helper, View view) {
        this.view = view;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View scrollableParent = (View) view.getParent();
        if (scrollableParent != null) {
            scrollableParent.invalidate();
        }
    }
}
