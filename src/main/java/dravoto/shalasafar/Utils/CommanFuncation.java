/*
 * Static helpers shared across screens: string codes become drawable resource ids, one blocking
 * progress dialog lives in static fields, activities are tracked by name so they can be finished
 * together, and views get Lato typefaces from assets according to their tag. showProgress records
 * the activity and dialog that dismissProgress later reads, so the two are meant to be called in
 * pairs on the UI thread. The other helpers check connectivity, show an inflated toast, delete a
 * file tree and pull a video id out of a URL with a regular expression.
 */
package dravoto.shalasafar.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import dravoto.shalasafar.R;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommanFuncation {
    /**
     * Activity passed to the latest showProgress call; dismissProgress checks that it is still
     * alive before clearing the dialog. Being static, it stays referenced until the next
     * showProgress call.
     */
    public static Activity activity;
    public static int MODE_SCALE = 10;
    /**
     * The single shared progress dialog. It is null until showProgress first runs, and null again
     * after dismissProgress clears it while its activity is alive.
     */
    public static CustomDialog custDailog;
    /**
     * Name-to-activity registry used by closeAllScreens. addActivities creates it lazily, so it
     * stays null until the first registration.
     */
    public static HashMap<String, Activity> screen_al;
    /**
     * Lookbehind pattern: the match starts right after one of the listed path or query markers, in
     * plain or percent-encoded form. It takes every following character up to the first #, &, ? or
     * newline, and the marker itself is not part of the match.
     */
    public static final String expression = "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*";

    /**
     * Maps a menu code string to a drawable id by exact, case-sensitive comparison, and any
     * unlisted code falls back to shalamitralogo. A null icon throws NullPointerException because
     * equals is called on it.
     */
    public static int getMenuIcon(String icon) {

        if (icon.equals("2")) {
            return R.drawable.bluprint;
        } else if (icon.equals("3")) {
            return R.drawable.pathyapustak;
        } else if (icon.equals("5")) {
            return R.drawable.othermaterial;
        } else if (icon.equals("6")) {
            return R.drawable.eassy;
        } else if (icon.equals("7")) {
            return R.drawable.oldpaper;
        } else if (icon.equals("1")) {
            return R.drawable.balshrusti;
        } else if (icon.equals("11")) {
            return R.drawable.exampaper;
        } else if (icon.equals("12")) {
            return R.drawable.practice;
        } else if (icon.equals("8")) {
            return R.drawable.video;
        } else {
            return R.drawable.shalamitralogo;

        }
    }

    /**
     * Maps a subject code string to a drawable id, and several codes can share one drawable; for
     * example "3" and "39" both return biology. Branches are tested top to bottom, so a code
     * listed in more than one branch gets the first match. Unknown codes get shalamitralogo and a
     * null code throws.
     */
    public static int getSubjectIcon(String icon) {

        if (icon.equals("1")||icon.equals("29")||icon.equals("30")||icon.equals("33")||icon.equals("50")) {
            return R.drawable.gujarati1;
        } else if (icon.equals("2")||icon.equals("24")||icon.equals("51")||icon.equals("52")) {
            return R.drawable.english;
        } else if (icon.equals("3")||icon.equals("39")) {
            return R.drawable.biology;
        } else if (icon.equals("4")||icon.equals("38")) {
            return R.drawable.phiysics;
        } else if (icon.equals("5")||icon.equals("37")) {
            return R.drawable.chemistry;
        } else if (icon.equals("6")||icon.equals("26")||icon.equals("59")) {
            return R.drawable.mathemetics;
        } else if (icon.equals("7")||icon.equals("35")||icon.equals("36")) {
            return R.drawable.computer;
        } else if (icon.equals("8")||icon.equals("60")) {
            return R.drawable.kalrav1;
        } else if (icon.equals("9")||icon.equals("53")) {
            return R.drawable.environment1;
        } else if (icon.equals("10")||icon.equals("25")||icon.equals("27")||icon.equals("28")||icon.equals("49")) {
            return R.drawable.hindi3;
        } else if (icon.equals("11")||icon.equals("58")) {
            return R.drawable.drawing3;
        } else if (icon.equals("12")||icon.equals("62")) {
            return R.drawable.mariaspas1;
        } else if (icon.equals("13")||icon.equals("63")||icon.equals("61")) {
            return R.drawable.amariaspas3;
        } else if (icon.equals("14")||icon.equals("34")) {
            return R.drawable.science3;
        } else if (icon.equals("15")||icon.equals("31")||icon.equals("32")) {
            return R.drawable.sanskrit3;
        } else if (icon.equals("16")||icon.equals("44")) {
            return R.drawable.socialscience3;
        } else if (icon.equals("17")||icon.equals("40")) {
            return R.drawable.elements_of_accounts1;
        } else if (icon.equals("18")||icon.equals("41")) {
            return R.drawable.statistics1;
        } else if (icon.equals("19")||icon.equals("42")) {
            return R.drawable.economics1;
        } else if (icon.equals("21") || icon.equals("57") || icon.equals("66")) {
            return R.drawable.sarvangisixam3;

        } else if (icon.equals("22")) {
            return R.drawable.secretialpractice1;
        } else if (icon.equals("23")) {
            return R.drawable.mathemetics;
        } else if (icon.equals("43")||icon.equals("20")) {
            return R.drawable.businessstudies1;
        } else if (icon.equals("45")||icon.equals("64")||icon.equals("65")) {
            return R.drawable.gk1;
        } else if (icon.equals("46")) {
            return R.drawable.history1;
        } else if (icon.equals("47")) {
            return R.drawable.civic3;
        } else if (icon.equals("48")) {
            return R.drawable.geography3;
        } else if (icon.equals("54")) {
            return R.drawable.sp_cc3;
        } else if (icon.equals("55")) {
            return R.drawable.politicscience1;
        } else if (icon.equals("56")) {
            return R.drawable.socilogy1;
        } else if (icon.equals("26")) {
            return R.drawable.evs3;
        } else {
            return R.drawable.shalamitralogo;
        }
    }

    /**
     * Shows the shared blocking progress dialog, dismissing it first if it is already up. An
     * existing instance is reused only for the activity it was created with; another activity gets
     * a new one.
     */
    public static void showProgress(final Activity activity) {
        try {
            CommanFuncation.activity = activity;
            if (custDailog != null && custDailog.isShowing()) {
                custDailog.dismiss();
            }
            if (custDailog == null || custDailog.objContext != activity) {
                custDailog = new CustomDialog(activity);
            }
            // Non-cancelable, and CustomDialog also swallows the back key, so the dialog stays up
            // until dismissProgress or another showProgress removes it.
            custDailog.setCancelable(false);
            custDailog.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    /**
     * Hides the shared dialog only while the activity recorded by showProgress is still alive.
     * Otherwise nothing changes and custDailog stays set until a later showProgress replaces or
     * reuses it. Every exception is swallowed silently, including the NullPointerException when no
     * activity has been recorded yet.
     */
    public static void dismissProgress() {
        try {
            boolean visible = false;
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices use
            // isFinishing as the liveness test.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!activity.isDestroyed()) {
                    visible = true;
                }

            } else {
                if (!activity.isFinishing()) {
                    visible = true;
                }
            }
            if (visible) {
                if (custDailog != null && custDailog.isShowing()) {
                    custDailog.dismiss();
                }

                // Clearing the field makes the next showProgress build a fresh dialog, even for
                // the same activity.
                custDailog = null;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo is in the CONNECTED state. It
     * returns false when there is no connectivity service, no network list or no connected entry.
     * This reflects link state only, not whether a server can be reached.
     */
    public static boolean isOnline(Context mContext) {
        boolean retVal = false;
        ConnectivityManager conMgr = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr != null) {
            NetworkInfo[] netInfo = conMgr.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        retVal = true;
                        break;
                    }
                }
            }

        }
        return retVal;
    }

    /**
     * Shows a toast built from R.layout.toast instead of the default view: duration_flag true
     * gives LENGTH_SHORT, false gives LENGTH_LONG. The layout must contain an AppCompatTextView
     * with id text for setText to work. Inflating with a null parent means the root's XML layout
     * params are not applied.
     */
    public static void tostMessage(Context mContext, String message, boolean duration_flag) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View customToastroot = layoutInflater.inflate(R.layout.toast, null);
        Toast customToast = new Toast(mContext);
        if (duration_flag) {
            customToast.setDuration(Toast.LENGTH_SHORT);
        } else {
            customToast.setDuration(Toast.LENGTH_LONG);
        }
        AppCompatTextView tv = customToastroot.findViewById(R.id.text);
        tv.setText(message);
        customToast.setView(customToastroot);
        customToast.show();
    }

    /**
     * Registers an activity under a name for closeAllScreens. The map is created even when
     * activity is null, but a null activity is not stored. Reusing a name replaces the earlier
     * activity, which closeAllScreens can then no longer reach.
     */
    public static void addActivities(String name, Activity activity) {
        if (screen_al == null) {
            screen_al = new HashMap<>();
        }
        if (activity != null) {
            screen_al.put(name, activity);
        }
    }

    /**
     * An empty name selects the branch that finishes every registered activity.
     */
    public static void closeAllScreens() {
        closeAllScreens("");
    }

    /**
     * A non-empty except_name finishes only the activity registered under exactly that name, and
     * its entry stays in the map. A null or empty name finishes every registered activity and
     * removes each entry. Nothing happens when nothing has been registered.
     */
    public static void closeAllScreens(String except_name) {
        if (screen_al != null && screen_al.size() > 0) {
            if (except_name != null && !except_name.equalsIgnoreCase("")) {
                if (screen_al.get(except_name) != null) {
                    screen_al.get(except_name).finish();
                }
            } else {
                // Removal goes through the iterator, so the map can shrink while it is walked
                // without a ConcurrentModificationException.
                Iterator<Map.Entry<String, Activity>> iter = screen_al.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, Activity> entry = iter.next();
                    if (entry.getValue() != null) {
                        entry.getValue().finish();
                        iter.remove();
                    }
                }
            }
        }
    }

    /**
     * Deletes a file, or a directory and everything under it, depth first. Children go before
     * their directory because File.delete removes only empty directories. Null or missing paths
     * are ignored, and failures go unreported because delete's boolean result is discarded.
     */
    public static void DeleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory()) {
                File[] filelist = fileOrDirectory.listFiles();
                // listFiles returns null when the directory cannot be listed. The directory delete
                // is still attempted and fails if it is not empty.
                if (filelist != null) {
                    for (File listfile : filelist) {
                        DeleteRecursive(listfile);
                    }
                }
            }

            fileOrDirectory.delete();
        }
    }

    /**
     * Matches a video watch url.
     *
     * @param url The video watch url to match to.
     * @return video id(if found) else null is returned.
     */
    public static String getVideoId(String url) {
        // Blank or null input returns null without running the pattern. For example, a string
        // containing watch?v=abc12&t=5 yields abc12: the lookbehind starts right after watch?v=
        // and the match stops at &. Only the first match is returned, and the pattern is compiled
        // again on every call.
        if (url != null && url.trim().length() > 0) {
            Pattern pattern = Pattern.compile(expression);
            Matcher matcher = pattern.matcher(url);
            try {
                if (matcher.find())
                    return matcher.group();
            } catch (ArrayIndexOutOfBoundsException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Walks the view tree depth first, giving a Lato typeface to AppCompatButton, EditText,
     * AppCompatTextView and AppCompatRadioButton views by tag. content and button get Regular, the
     * three header tags Bold and toolbar Medium. title gets Medium on buttons and edit texts but
     * Regular on text views and radio buttons. Other view types, untagged views and unknown tags
     * keep their typeface, and each matching view loads its own Typeface from assets.
     */
    public static void applyfontSize(Context context, View root) {
        try {

            if (root instanceof ViewGroup) {

                ViewGroup vg = (ViewGroup) root;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child;
                    try {
                        child = vg.getChildAt(i);
                        // Each child gets its own recursive call, so an early return for an
                        // untagged child ends only that call and the loop moves on to the next
                        // sibling.
                        applyfontSize(context, child);
                    } catch (NullPointerException e) {

                    }
                }

            } else if (root instanceof AppCompatButton) {
                // Untagged views have a null tag, and returning here keeps toString from being
                // called on it.
                if (((AppCompatButton) root).getTag() == null) return;
                if (((AppCompatButton) root).getTag().toString().equals("content")) {
                    ((AppCompatButton) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Regular.ttf"));
                } else if (((AppCompatButton) root).getTag().toString().equals("title")) {
                    ((AppCompatButton) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Medium.ttf"));
                } else if (((AppCompatButton) root).getTag().toString().equals("header")) {
                    ((AppCompatButton) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Bold.ttf"));

                } else if (((AppCompatButton) root).getTag().toString().equals("button")) {

                    ((AppCompatButton) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Regular.ttf"));
                } else if (((AppCompatButton) root).getTag().toString().equals("header_1")) {

                    ((AppCompatButton) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Bold.ttf"));
                } else if (((AppCompatButton) root).getTag().toString().equals("header_2")) {

                    ((AppCompatButton) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Bold.ttf"));
                } else if (((AppCompatButton) root).getTag().toString().equals("toolbar")) {

                    ((AppCompatButton) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Medium.ttf"));
                }

            } else if (root instanceof EditText) {


                if (((EditText) root).getTag() == null) return;
                if (((EditText) root).getTag().toString().equals("content")) {
                    ((EditText) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Regular.ttf"));

                } else if (((EditText) root).getTag().toString().equals("title")) {
                    ((EditText) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Medium.ttf"));

                } else if (((EditText) root).getTag().toString().equals("header")) {
                    ((EditText) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Bold.ttf"));

                } else if (((EditText) root).getTag().toString().equals("button")) {

                    ((EditText) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Regular.ttf"));

                } else if (((EditText) root).getTag().toString().equals("header_1")) {

                    ((EditText) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Bold.ttf"));
                } else if (((EditText) root).getTag().toString().equals("header_2")) {

                    ((EditText) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Bold.ttf"));
                } else if (((EditText) root).getTag().toString().equals("toolbar")) {

                    ((EditText) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Medium.ttf"));
                }
            } else if (root instanceof AppCompatTextView) {

                if (((AppCompatTextView) root).getTag() == null) return;
                if (((AppCompatTextView) root).getTag().toString().equals("content")) {
                    ((AppCompatTextView) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Regular.ttf"));
                } else if (((AppCompatTextView) root).getTag().toString().equals("title")) {
                    ((AppCompatTextView) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Regular.ttf"));

                } else if (((AppCompatTextView) root).getTag().toString().equals("header")) {
                    ((AppCompatTextView) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Bold.ttf"));

                } else if (((AppCompatTextView) root).getTag().toString().equals("button")) {

                    ((AppCompatTextView) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Regular.ttf"));
                } else if (((AppCompatTextView) root).getTag().toString().equals("header_1")) {

                    ((AppCompatTextView) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Bold.ttf"));
                } else if (((AppCompatTextView) root).getTag().toString().equals("header_2")) {

                    ((AppCompatTextView) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Bold.ttf"));
                } else if (((AppCompatTextView) root).getTag().toString().equals("toolbar")) {

                    ((AppCompatTextView) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Medium.ttf"));
                }


            } else if (root instanceof AppCompatRadioButton) {
                if (((AppCompatRadioButton) root).getTag() == null) return;
                if (((AppCompatRadioButton) root).getTag().toString().equals("content")) {
                    ((AppCompatRadioButton) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Regular.ttf"));

                } else if (((AppCompatRadioButton) root).getTag().toString().equals("title")) {
                    ((AppCompatRadioButton) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Regular.ttf"));

                } else if (((AppCompatRadioButton) root).getTag().toString().equals("header")) {
                    ((AppCompatRadioButton) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Bold.ttf"));

                } else if (((AppCompatRadioButton) root).getTag().toString().equals("button")) {

                    ((AppCompatRadioButton) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Regular.ttf"));
                } else if (((AppCompatRadioButton) root).getTag().toString().equals("header_1")) {

                    ((AppCompatRadioButton) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Bold.ttf"));
                } else if (((AppCompatRadioButton) root).getTag().toString().equals("header_2")) {

                    ((AppCompatRadioButton) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Bold.ttf"));
                } else if (((AppCompatRadioButton) root).getTag().toString().equals("toolbar")) {

                    ((AppCompatRadioButton) root).setTypeface(Typeface.createFromAsset(
                            context.getAssets(), "Lato-Medium.ttf"));
                }


            }
        } catch (Exception e) {
            // An exception, such as a failed asset load, is printed and ends only this call. A
            // parent's loop over siblings continues because each child runs in its own try.
            e.printStackTrace();
        }

    }
}
