/*
 * Sets up and drives the app's screens under Robolectric against an in-process server. The first
 * test of a class starts one shared server, and every test then points SharedPref's URLs at it and
 * resets static state. waitFor is the core loop: it runs the main looper while Volley's threads
 * reach the server, and choose, waitForStart and loaded are built on it. Tests seed data by
 * posting forms straight to the server, then open screens with intents and read toasts, dialogs,
 * rows and downloads. loggedInUser must come before chooseChild, and chooseChild before subject,
 * because each one reads the SharedPref keys the previous one wrote.
 */
package dravoto.shalasafar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.content.model.SubjectInfo;

import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;
import stubserver.AppServer;

/**
 * Base of the screen tests: the server replacement of stubs/server runs in-process on a loopback
 * port and the app is pointed at it through its SharedPref URL settings, as the start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Shared by every test of a class; stopServer sets it back to null, so the next class starts
     * its own server.
     */
    protected static AppServer server;
    /**
     * Seeded from the clock so that runs get different numbers, then counted up so that every user
     * in a run is new; for example, a seed of 123456 gives 9000123456.
     */
    private static int nextMobile = (int) (System.nanoTime() % 1000000);

    @Before
    public void pointAppAtServer() throws IOException {
        // Started only by the first test of the class; the tests after it reuse the running
        // server.
        if (server == null) {
            server = AppServer.start(0);
        }
        SharedPref.base_URL = server.baseUrl();
        SharedPref.URL = server.fileUrl();
        // Each test has a new Application; the static preferences and dialog must follow it.
        SharedPref.mSharedPref = null;
        SharedPref.init(app());
        CommanFuncation.custDailog = null;
        CommanFuncation.screen_al = null;
        // As on a device, the public folders (Download...) lie in the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /**
     * Stops the server once the class is done, so the null check in pointAppAtServer starts a new
     * one for the next class.
     */
    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, while Volley's threads talk to the server. */
    protected static void waitFor(BooleanSupplier condition) {
        // A 15 second deadline; with 20 ms pauses that is roughly 750 checks before the test
        // fails.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs the work posted to the main thread, such as Volley's delivered replies, before
            // the check, so the condition sees the latest UI.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that becomes true just at the deadline
            // still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted pause fails the test rather than looping on.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Chooses an item of a picker and waits until the next picker has its items from the server.
     * The choice fires the picker's listener once, at the next layout, as a tap on a device does:
     * Robolectric's setSelection(int) also calls it at once, so the next list was asked for twice
     * and the late reply could empty it while a form request was reading it.
     */
    protected static void choose(AppCompatSpinner picker, int position, AppCompatSpinner next) {
        picker.setSelection(position, false);
        // Needs more than one item, so a next picker whose reply holds a single item never
        // satisfies the wait and times out.
        waitFor(() -> next.getAdapter().getCount() > 1);
    }

    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits for the next started screen and checks that it is the one expected. */
    protected static Intent waitForStart(Class<? extends Activity> screen) {
        // A one-element array lets the lambda hand back the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        // Each call takes the intent off the shadow's queue, so a separate nextStarted call
        // beforehand would consume the intent this wait expects.
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertTrue("started " + started[0].getComponent(), started[0].getComponent().getClassName().equals(screen.getName()));
        return started[0];
    }

    /** Text of the latest toast, whether the app's own toast layout or a plain one. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        // A toast with the app's layout keeps its text in R.id.text; any other toast falls back to
        // the shadow's recorded text.
        if (view != null && view.findViewById(R.id.text) != null) {
            return ((TextView) view.findViewById(R.id.text)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The latest dialog still showing that holds the given view, or null. */
    protected static Dialog shownDialog(int viewId) {
        Dialog found = null;
        // The loop keeps the last match in the shadow's list rather than the first, which is how
        // the latest dialog wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) {
                found = d;
            }
        }
        return found;
    }

    protected static String text(int id) {
        return app().getString(id);
    }

    protected static String newMobile() {
        // For example, a counter of 42 gives "9000000042"; the counter then moves on so no number
        // is handed out twice.
        return String.valueOf(9000000000L + (nextMobile++));
    }

    /** A form POST to the server, as the app's requests send them. */
    protected static JSONObject post(String endpoint, String... keyValues) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + endpoint).openConnection();
        // Turning output on makes the request a POST once the body is written.
        c.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        // keyValues must come in name/value pairs, or the i + 1 index overflows; only values are
        // URL-encoded, so ("a", "x y", "b", "1") gives "a=x+y&b=1".
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The whole reply must be one JSON object; an error status makes getInputStream throw,
        // which fails the test.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Registers and confirms a user of board 1, medium 1, standard 1 through the server, and stores
     * the login in SharedPref as the app does after its OTP check; returns the mobile number.
     */
    protected static String loggedInUser() throws Exception {
        String mobile = newMobile();
        post("insert_user", "mobile_no", mobile, "password", "secret1", "name", "Asha", "gender", "0",
                "school_name", "City School", "board_id", "1", "medium_id", "1", "standard_id", "1");
        // The OTP comes from the server's own record, so registration completes with no message
        // sent.
        JSONObject reply = post("check_registraion_otp", "username", mobile, "otp", AppServer.latestOtp(mobile));
        // The screens read these four keys to decide that a user is logged in and to sign their
        // requests.
        SharedPref.write(SharedPref.IS_LOGGED_IN, "true");
        // The reply must hold user_id, user_name and api_key, otherwise getString throws a
        // JSONException.
        SharedPref.write(SharedPref.USER_ID, reply.getString("user_id"));
        SharedPref.write(SharedPref.USER_NAME, reply.getString("user_name"));
        SharedPref.write(SharedPref.USER_API_KEY, reply.getString("api_key"));
        return mobile;
    }

    /** Builds a screen from extras given as name, value, name, value... */
    protected static <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent intent = new Intent(app(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            // String values go in as String extras and anything else as Serializable; a value that
            // is neither throws ClassCastException, and an odd count overruns the array.
            if (extras[i + 1] instanceof String) {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
            }
        }
        return open(intent, screen);
    }

    /** Builds the screen an intent names, checking it is the one expected. */
    protected static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // Fails at once if the intent names a different screen than the one the caller expects to
        // drive.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its first requests are
        // already sent on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The list of a screen once the server's reply has filled it. */
    protected static RecyclerView loaded(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // The adapter is only set once the server's reply arrives; a list whose adapter is set
        // earlier returns at once.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Text of the view with this id inside a row or screen. */
    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Where a file downloaded under this name lies: the Downloads folder of external storage. */
    protected static File downloaded(String name) {
        // This matches the public folder that pointAppAtServer places in the external storage
        // root.
        return new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/" + name);
    }

    /** Picks the user's first child as the dashboard's child spinner does; returns its id. */
    protected static String chooseChild() throws Exception {
        // Needs the api key from loggedInUser; an empty result makes getJSONObject(0) throw, which
        // fails the test.
        JSONObject child = post("get_all_child", "api_key", SharedPref.read(SharedPref.USER_API_KEY, ""))
                .getJSONArray("result").getJSONObject(0);
        // board, medium and standard are stored as well, because subject() sends them to ask for
        // the subject list.
        SharedPref.write(SharedPref.Child_id, child.getString("id"));
        SharedPref.write(SharedPref.board_id, child.getString("board_id"));
        SharedPref.write(SharedPref.medium_id, child.getString("medium_id"));
        SharedPref.write(SharedPref.standard_id, child.getString("standard_id"));
        return child.getString("id");
    }

    /** The child's subject with this id, stored as the subject grid's tap stores it. */
    protected static SubjectInfo subject(String id) throws Exception {
        JSONArray subjects = post("get_all_subject_list", "api_key", SharedPref.read(SharedPref.USER_API_KEY, ""),
                "board_id", SharedPref.read(SharedPref.board_id, ""), "medium_id", SharedPref.read(SharedPref.medium_id, ""),
                "standard_id", SharedPref.read(SharedPref.standard_id, "")).getJSONArray("result");
        for (int i = 0; i < subjects.length(); i++) {
            if (subjects.getJSONObject(i).getString("id").equals(id)) {
                SharedPref.write(SharedPref.subject_id, id);
                // The matching subject's JSON is mapped onto SubjectInfo by Gson, field by field.
                return new Gson().fromJson(subjects.get(i).toString(), SubjectInfo.class);
            }
        }
        throw new AssertionError("no subject " + id);
    }

    /** The row at a position of a list, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        // Scrolling, then idling the looper, lays the row out; without it
        // findViewHolderForAdapterPosition can return null and the .itemView access throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Finishes the app's latest download as DownloadManager would: fetches its address from the
     * server into the file the request names, marks it successful and sends the completion broadcast.
     */
    protected static DownloadManager.Request finishDownload() throws IOException {
        // The shadow only records requests, so nothing is fetched until this method copies the
        // file itself.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app().getSystemService(DownloadManager.class));
        assertTrue("nothing downloading", downloads.getRequestCount() > 0);
        // The highest index is the request made last.
        DownloadManager.Request request = downloads.getRequest(downloads.getRequestCount() - 1);
        File file = new File(shadowOf(request).getDestination().getPath());
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            // Files.copy refuses to overwrite, so a file already at that destination fails the
            // test.
            Files.copy(in, file.toPath());
        }
        // The status is set before the broadcast, so an app receiver that queries the download
        // already sees success.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Idling delivers the completion broadcast to the app's receivers before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return request;
    }
}
