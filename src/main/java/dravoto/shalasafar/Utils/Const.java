/*
 * Builds a Locale from the code and makes it the process-wide default. It then writes the locale
 * into the activity's resource configuration, so resources loaded afterwards come from that
 * language.
 */
package dravoto.shalasafar.Utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the language the user chose (a code such as "en" or "gu") to the app's resources.
 */
public class Const {

    public static void applyLanguage(Activity activity, String lang) {
        Locale locale = new Locale(lang);
        // setDefault also changes the default used for number and date formatting everywhere in
        // the process.
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
