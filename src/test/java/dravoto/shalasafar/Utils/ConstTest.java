/*
 * Checks that Const.applyLanguage switches both the activity's resource locale and the JVM's
 * default locale to the requested language.
 */
package dravoto.shalasafar.Utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstTest {

    @Test
    public void applyLanguageSwitchesTheAppLanguage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Const.applyLanguage(activity, "gu");
        assertEquals("gu", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The JVM default locale is checked as well, since it changes for the whole process.
        assertEquals("gu", java.util.Locale.getDefault().getLanguage());
    }
}
