/*
 * Applies one press-scale configuration to several views at once. The constructor creates a
 * ScaleTouchHelper for each view with the built-in touch listener installed. Each setter then
 * forwards its value to every helper and returns the group for chaining.
 */
package touch.scale;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class ScaleTouchGroup implements ScaleBuilder {
    public ScaleTouchGroup(View... views) {
        for (View view : views) {
            ScaleTouchHelper scaleTouchHelper = ScaleTouchHelper.create(view);
            scaleTouchHelper.setTouchListener(null);
            this.helpers.add(scaleTouchHelper);
        }
    }

    /**
     * Field initializers run before the constructor body, whatever their position in the source,
     * so this list exists when the constructor adds to it.
     */
    public final List<ScaleTouchHelper> helpers = new ArrayList();

    /**
     * Not part of ScaleBuilder, so it can only be called through a ScaleTouchGroup reference.
     */
    public ScaleBuilder setScale(int mode, float scale) {
        for (ScaleTouchHelper scaleTouchHelper:helpers){
            scaleTouchHelper.setScale(mode,scale);

        }

        return this;
    }

    @Override
    public ScaleBuilder setPressDuration(long pressDuration) {
        for (ScaleTouchHelper scaleTouchHelper: helpers){
            scaleTouchHelper.setPressDuration(pressDuration);
        }

        return this;
    }

    @Override
    public ScaleBuilder setReleaseDuration(long releaseDuration) {
        for (ScaleTouchHelper scaleTouchHelper: helpers){
            scaleTouchHelper.setReleaseDuration(releaseDuration);
        }
        return this;
    }

    @Override
    public ScaleBuilder setOnClickListener(View.OnClickListener clickListener) {
        for (ScaleTouchHelper scaleTouchHelper:helpers){
            // A null listener is skipped, so each view keeps its current click listener.
            // ScaleTouchHelper.setOnClickListener, by contrast, would pass null through.
            if (clickListener != null) {
                scaleTouchHelper.setOnClickListener(clickListener);
            }

        }
        return this;
    }

    @Override
    public ScaleBuilder setPressInterpolator(AccelerateDecelerateInterpolator pressInterpolator) {
        for (ScaleTouchHelper scaleTouchHelper:helpers){

            scaleTouchHelper.setPressInterpolator(pressInterpolator);

        }
        return this;
    }

    @Override
    public ScaleBuilder setReleaseInterpolator(AccelerateDecelerateInterpolator releaseInterpolator) {
        for (ScaleTouchHelper scaleTouchHelper:helpers){

            scaleTouchHelper.setReleaseInterpolator(releaseInterpolator);

        }
        return this;
    }


}
