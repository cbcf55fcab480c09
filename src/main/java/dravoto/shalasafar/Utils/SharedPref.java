/*
 * Holds string name constants and static wrappers around one SharedPreferences file, named after
 * the app package and opened in private mode. init, called directly or through the constructor,
 * must run before any read, write or logout. All of them use the static mSharedPref and would
 * throw NullPointerException while it is null. Values are typed, so each key must be read with the
 * same overload (String, boolean or int) that wrote it.
 */
package dravoto.shalasafar.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    public static String base_URL = "https://school-app.example/admin/apiv2/";
    public static String URL = "https://school-app.example/admin/";
    public static SharedPreferences mSharedPref;
    /**
     * The last instance built through the constructor, returned by get(). It is null until one is
     * constructed.
     */
    public static SharedPref sharedPref;
    public Context context;
    public static String get_level = "get_level";
    public static String check_registraion_otp = "check_registraion_otp";
    public static String resend_otp = "resend_otp";
    public static String insert = "insert_user";
    public static String login = "login";
    public static String forget_password = "forget_password";
    public static String reset_password = "reset_password";
    public static String insertchild = "insert_child";
    public static String getAllChild = "get_all_child";
    public static String getAllstandard = "get_all_standard_list";
    public static String getAllMedium = "get_all_medium";
    public static String getAllboard = "get_all_board";
    public static String get_all_chapter_list = "get_all_chapter_list";
    public static String is_user_logedin = "is_user_logedin";
    public static String get_all_subject_list = "get_all_subject_list";
    public static String get_all_chapter = "get_all_chapter";
    public static String get_all_blue_print = "get_all_blue_print";
    public static String get_all_pathay_pustak = "get_all_pathay_pustak";
    public static String get_all_exam_paper = "get_all_exam_paper";
    public static String get_all_samachar = "get_all_samachar";
    public static String get_all_old_paper = "get_all_old_paper";
    public static String get_all_other_material = "get_all_other_material";
    public static String get_all_calendar = "get_all_calendar";
    public static String get_all_assign_menu = "get_all_assign_menu";
    public static String get_all_video_lacture = "get_all_video_lacture";
    public static String get_all_bal_shrusti = "get_all_bal_shrusti";
    public static String get_all_banner = "get_all_banner";
    public static String get_all_notification = "get_all_notification";
    public static String get_mcq_quetion = "get_mcq_quetion";
    public static String get_all_essay = "get_all_essay";
    public static String insert_complain = "insert_complain";
    public static String insert_exam_result = "insert_exam_result";
    public static String get_all_complain = "get_all_complain";
    public static String get_all_credits = "get_all_credits";
    public static String USER_ID = "user_id";
    public static String USER_API_KEY = "user_api_key";
    public static String USER_NAME = "user_name";
    public static String USER_PASSWORD = "user_pass";
    public static String IS_LOGGED_IN = "is_logged_in";
    public static String board_id = "board_id";
    public static String medium_id = "medium_id";
    public static String standard_id = "standard_id";
    public static String subject_id = "subject_id";
    public static String chapter_id = "chapter_id";
    public static String Child_id = "child_id";
    public static String APPVERSION="appVersion";
    public static String APPVERSIONNAME="appVersionname";
    public static String get_all_language="get_all_language";
    public static String clickeble="clickeble";
    public static String IS_LANGUAGE="is_lagguage";
    public static String IS_PARENT="is_parent";
    public static String IS_RESET="is_reset";
    public static String IS_NOTIFICATION="is_notification";
    public static String IS_ALLNOTIFICATION="is_all";
    public static String fcm_token="fcm_token";
    public static String notificationRead="notificationRead";
    public static String send_notification="send_notification";

    /**
     * Records itself as the shared instance and opens the preferences store if that has not
     * happened yet.
     */
    public SharedPref(Context context) {
        sharedPref = this;
        this.context = context;
        init(context);
    }

    public static SharedPref get() {
        return sharedPref;
    }

    /**
     * Only the first call opens the store; later calls keep that store, whatever context they
     * pass.
     */
    public static void init(Context context) {
        if (mSharedPref == null)
            mSharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String read(String key, String defValue) {
        return mSharedPref.getString(key, defValue);
    }

    /**
     * apply updates the in-memory value at once and writes to disk in the background. A read right
     * after sees the new value, but a failed disk write is not reported.
     */
    public static void write(String key, String value) {
        SharedPreferences.Editor prefsPrivateEditor = mSharedPref.edit();
        prefsPrivateEditor.putString(key, value);
        prefsPrivateEditor.apply();
    }

    /**
     * SharedPreferences throws ClassCastException when the key holds another type, such as a
     * string.
     */
    public static boolean read(String key, boolean defValue) {
        return mSharedPref.getBoolean(key, defValue);
    }
    public static int read(String key, int defValue) {
        return mSharedPref.getInt(key, defValue);
    }

    public static void write(String key, boolean value) {
        SharedPreferences.Editor prefsPrivateEditor = mSharedPref.edit();
        prefsPrivateEditor.putBoolean(key, value);
        prefsPrivateEditor.apply();
    }
    public static void write(String key, int value) {
        SharedPreferences.Editor prefsPrivateEditor = mSharedPref.edit();
        prefsPrivateEditor.putInt(key, value);
        prefsPrivateEditor.apply();
    }
    /**
     * Blanks the account, login and selection keys by writing empty strings. IS_LOGGED_IN is
     * written as the string "false", so it must be read back with the String overload; the boolean
     * one would throw. Other keys, such as child_id and fcm_token, keep their values.
     */
    public static void logout() {
        SharedPref.write(USER_ID, "");
        SharedPref.write(USER_API_KEY, "");
        SharedPref.write(IS_LOGGED_IN, "false");
        SharedPref.write(USER_NAME, "");
        SharedPref.write(USER_PASSWORD, "");
        SharedPref.write(board_id, "");
        SharedPref.write(medium_id, "");
        SharedPref.write(standard_id, "");
        SharedPref.write(subject_id, "");
        SharedPref.write(chapter_id, "");

    }

    /**
     * Same lookup as the String read, on the store opened by init.
     */
    public static String getStringValue(Context mContext, String key, String defValue) {
        return mSharedPref.getString(key,
                defValue);
    }

}
