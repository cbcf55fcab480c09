/*
 * Setter contract shared by the single-view press-scale helper and the group; each setter returns
 * the builder so calls can be chained.
 */
package touch.scale;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public interface ScaleBuilder {

    ScaleBuilder setPressDuration(long pressDuration);

    ScaleBuilder setReleaseDuration(long releaseDuration);

    ScaleBuilder setOnClickListener(View.OnClickListener clickListener);

    ScaleBuilder setPressInterpolator(AccelerateDecelerateInterpolator pressInterpolator);

    ScaleBuilder setReleaseInterpolator(AccelerateDecelerateInterpolator releaseInterpolator);


}
