package touch.scale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScaleTouchHelperTest {

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void pressedViewShrinksAndComesBackAndStillClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        View single = new View(activity);
        View grouped = new View(activity);
        root.addView(single, 100, 100);
        root.addView(grouped, 100, 100);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        int[] clicks = new int[1];
        ScaleTouchHelper.create(single).setOnClickListener(v -> clicks[0]++);
        ScaleTouchHelper.createGroup(grouped).setOnClickListener(v -> clicks[0]++);

        for (View view : new View[]{single, grouped}) {
            touch(view, MotionEvent.ACTION_DOWN);
            assertEquals(0.97f, view.getScaleX(), 0.001f);
            assertEquals(0.97f, view.getScaleY(), 0.001f);
            touch(view, MotionEvent.ACTION_UP);
            assertEquals(1f, view.getScaleX(), 0.001f);
        }
        assertEquals(2, clicks[0]);
    }
}
