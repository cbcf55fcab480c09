/*
 * Adds press feedback to a view. On touch down it animates scaleX and scaleY toward a pressed
 * scale. On up, on cancel, or when the finger leaves the view's starting bounds, it animates back
 * to the scale the view had when the helper was built. Settings are plain fields that the touch
 * listener reads on each event, so a change takes effect on the next press. The view is held only
 * through a weak reference, and the last AnimatorSet is kept so that a new animation cancels one
 * still running.
 */
package touch.scale;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.ref.WeakReference;

public class ScaleTouchHelper implements ScaleBuilder {

    public static final AccelerateDecelerateInterpolator defaultInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * 0: scale to pressedScale, 1: shrink by scaleDistance (dip) on the longer side
     */
    public int mode = 0;
    /**
     * Read only when mode is not 1. Mode 1 derives its scale from scaleDistance instead.
     */
    public float pressedScale = 0.97f;
    public float scaleDistance = 2;
    /**
     * 按下时,动画执行时长
     */
    public long pressDuration = 50;
    /**
     * 释放时,动画执行时长
     */
    public long releaseDuration = 125;

    /**
     * 动效相关的Interpolator
     */
    public AccelerateDecelerateInterpolator pressInterpolator = defaultInterpolator;
    public AccelerateDecelerateInterpolator releaseInterpolator = defaultInterpolator;

    public WeakReference<View> viewRef;
    /**
     * Captured once in the constructor. Every release returns to this value, not to 1.
     */
    public final float originalScale;

    public ScaleTouchHelper(View view) {
        this.viewRef = new WeakReference(view);
        // The view is made clickable because the touch listener animates only clickable views.
        this.viewRef.get().setClickable(true);
        originalScale = view.getScaleX();
    }

    public static ScaleTouchHelper create(View view) {
        ScaleTouchHelper touchHelper = new ScaleTouchHelper(view);
        // The constructor alone leaves touch handling unchanged. This call installs the built-in
        // press listener.
        touchHelper.setTouchListener(null);
        return touchHelper;
    }

    public static ScaleTouchGroup createGroup(View... view) {
        return new ScaleTouchGroup(view);
    }


    public ScaleBuilder setScale(int mode, float scale) {
            // The mode is stored even when it is neither 0 nor 1. In that case no value is stored,
            // and animateScale, which treats only mode 1 specially, uses pressedScale.
            this.mode = mode;
        if (this.mode == 0) {
            this.pressedScale = scale;
        } else if (this.mode == 1) {
            this.scaleDistance = scale;
        }
        return this;
    }

    public final int getViewWidth() {
        // The measured size is 0 before the first layout pass. In mode 1 a 0 by 0 view then takes
        // the height branch, and 2 * distance >= 0 gives scale 1, so the view does not shrink.
        return viewRef.get().getMeasuredWidth();
    }

    public final int getViewHeight() {
        return viewRef.get().getMeasuredHeight();
    }

    @Override
    public ScaleBuilder setPressDuration(long pressDuration) {
        this.pressDuration = pressDuration;
        return this;
    }

    @Override
    public ScaleBuilder setReleaseDuration(long releaseDuration) {
        this.releaseDuration = releaseDuration;
        return this;
    }



    @Override
    public ScaleBuilder setPressInterpolator(AccelerateDecelerateInterpolator pressInterpolator) {
        this.pressInterpolator = pressInterpolator;
        return this;
    }

    @Override
    public ScaleBuilder setReleaseInterpolator(AccelerateDecelerateInterpolator releaseInterpolator) {
        this.releaseInterpolator = releaseInterpolator;
        return this;
    }

    @Override
    public ScaleBuilder setOnClickListener(View.OnClickListener clickListener) {
        if (viewRef.get()!= null) {
            viewRef.get().setOnClickListener(clickListener);
        }
        return this;
    }

    /**
     * With null, installs the built-in press listener. Otherwise it installs a wrapper that hands
     * the given listener the view from the weak reference. It does nothing once the view has been
     * collected.
     */
    public ScaleBuilder setTouchListener(final View.OnTouchListener listener) {
        if (viewRef.get() != null) {
            if (listener == null) {
                viewRef.get().setOnTouchListener(new View.OnTouchListener() {
                    // Per-view touch state: moved records that the release has already run for
                    // this gesture, and startRect records the view's bounds at touch down.
                    public boolean moved;
                    public Rect startRect;

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (view.isClickable()) {
                            int action = event.getAction();
                            if (action == MotionEvent.ACTION_DOWN) {
                                moved = false;
                                // The bounds are in parent coordinates, while event coordinates
                                // are local to the view, so the move check adds getLeft and
                                // getTop. A view at left 100 touched at x 30 is tested at 130.
                                startRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());

                                animateScale(view, mode, pressedScale, scaleDistance, pressDuration, pressInterpolator);
                            } else if (action == MotionEvent.ACTION_MOVE) {
                                // After the finger has left the bounds once, further moves are
                                // ignored until the next touch down.
                                if (startRect == null || moved) {
                                    return false;
                                }
                                // release once the finger leaves the view's original bounds
                                if (!startRect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                                    moved = true;
                                    animateScale(view, mode, originalScale, 0f, releaseDuration, releaseInterpolator);
                                }

                            } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                                // Up and cancel always animate back, even if leaving the bounds
                                // already did, because animateScale cancels the earlier animation
                                // first.
                                animateScale(view, mode, originalScale, 0f, releaseDuration, releaseInterpolator);
                            }
                        }
                        // Returning false lets the view's own touch handling run, so its click
                        // listener still fires.
                        return false;
                    }
                });

            } else {
                viewRef.get().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // Here the supplied listener's return value decides whether the view's own
                        // handling runs.
                        return listener.onTouch(viewRef.get(), event);
                    }
                });
            }
        }


        return this;
    }

    /**
     * The running scale animation, kept so the next call can cancel it.
     */
    public AnimatorSet animatorSet;

    /**
     * In mode 1 the scale is derived from dipDistance. For example, a 200 px wide view with 2 dip
     * at density 2 gives 4 px and (200 - 8) / 200 = 0.96. A distance of half the side or more
     * gives 1, no shrink. A distance of 0 or less, as passed on release, returns to originalScale.
     */
    public final void animateScale(final View view, int mode, float scale, float dipDistance, long duration, TimeInterpolator interpolator) {

        if (mode == 1) {
            if (dipDistance <= 0) {
                scale = originalScale;
            } else {
                float distance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipDistance, viewRef.get().getResources().getDisplayMetrics());
                if (getViewWidth() > getViewHeight()) {
                    scale = 2f * distance >= getViewWidth() ? 1f : (getViewWidth() - 2f * distance) / (float) getViewWidth();
                } else {
                    scale = 2f * distance >= getViewHeight() ? 1f : (getViewHeight() - 2f * distance) / (float) getViewHeight();
                }

            }

        }
        // Cancelling both view-property and set animations stops a quick release from competing
        // with an unfinished press.
        view.animate().cancel();
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        // With only a target value, each animator starts from the current scale, so a release
        // during a press continues from the partial scale.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale);


        scaleXAnimator.setInterpolator(interpolator);
        scaleXAnimator.setDuration(duration);

        scaleYAnimator.setInterpolator(interpolator);
        scaleYAnimator.setDuration(duration);

        animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);

        scaleXAnimator.addListener(new ScaleAnimatorListener(this));

        // Attached to the X animator only, because both animators share the same timing and one
        // invalidate per frame is enough.
        scaleXAnimator.addUpdateListener(new InvalidateOnUpdateListener(this, view));

        animatorSet.start();
    }

}
