/*
 * Robolectric tests that build DashboardActivity for a logged-in user and check how it acts on
 * server replies: storing the server app version and offering an update, logging out when the
 * login check is refused, the self-advancing banner slider, choosing a child and loading that
 * child's lectures, and the tiles, drawer rows and back dialog. Most tests call loggedInUser() and
 * then dashboard(), which blocks until the home adapter and both pagers have adapters, so later
 * assertions never read a view whose asynchronous load has not landed. Started intents are taken
 * one at a time with nextStarted(), so every click that opens a screen is followed by exactly one
 * read of its intent.
 */
package dravoto.shalasafar.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import dravoto.shalasafar.AppTest;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.SharedPref;

public class DashboardTest extends AppTest {

    /** Opens the dashboard and waits for its children, banners and the chosen child's lectures. */
    private static DashboardActivity dashboard() {
        // setup() drives the activity through create, start and resume, so its loads are already
        // under way when it is returned.
        DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Polls instead of idling once because the adapters are only set when the replies arrive,
        // and a test reading them earlier would meet null adapters.
        waitFor(() -> a.homeAdapter != null && a.bannerPager.getAdapter() != null && a.liveLecturePager.getAdapter() != null);
        return a;
    }

    /**
     * Compares class names because an intent's component holds a name, not a Class; an expected
     * title of null means the screen is started with no "title" extra at all.
     */
    private static void assertStarted(Class<?> screen, String title, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(title, started.getStringExtra("title"));
    }

    @Test
    public void startStoresTheServerVersionAndOffersAnUpdateWhenTheAppIsOlder() throws Exception {
        loggedInUser();
        DashboardActivity current = dashboard();
        // Waits until the version reply has been written to SharedPref, after which the label
        // reads "1.0" and no update dialog is shown for the installed version.
        waitFor(() -> SharedPref.read(SharedPref.APPVERSION, 0) == 1);
        assertEquals("App Version : 1.0", current.appVersionText.getText().toString());
        assertNull("no update offered to the current version", shownDialog(R.id.update));

        // Lowers the installed versionCode to 0 through the shadow package manager, so the second
        // dashboard finds the app older than the stored server version 1 and shows the update
        // dialog.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 0;
        dashboard();
        Dialog update = shownDialog(R.id.update);
        // The update button both dismisses the dialog and starts a view intent at the market URI
        // for this package, checked on the next two lines.
        update.findViewById(R.id.update).performClick();
        assertFalse(update.isShowing());
        assertEquals("market://details?id=dravoto.shalasafar", nextStarted().getDataString());
    }

    @Test
    public void aRefusedLoginCheckLogsOut() throws Exception {
        loggedInUser();
        // Replacing the key with one the server does not know makes the login check fail; the
        // activity then opens LoginActivity and stores IS_LOGGED_IN as the string "false", not a
        // boolean.
        SharedPref.write(SharedPref.USER_API_KEY, "not-a-key");
        Robolectric.buildActivity(DashboardActivity.class).setup();
        waitForStart(LoginActivity.class);
        assertEquals("false", SharedPref.read(SharedPref.IS_LOGGED_IN, ""));
    }

    @Test
    public void bannersFillTheSliderOpenTheirUrlAndSlideToTheLastOne() throws Exception {
        loggedInUser();
        DashboardActivity a = dashboard();
        assertEquals(2, a.bannerPager.getAdapter().getCount());
        List<String> opened = new ArrayList<>();
        // Only the banner pages the pager has created as children are clicked, so the test
        // collects every URL opened and requires the school URL among them instead of fixing which
        // page holds it.
        for (int i = 0; i < a.bannerPager.getChildCount(); i++) {
            a.bannerPager.getChildAt(i).findViewById(R.id.image).performClick();
            Intent view = nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            opened.add(view.getDataString());
        }
        assertTrue(opened.toString(), opened.contains("https://school-app.example/"));

        // With two banners the slider reaches index 1 by itself; the subjects screen's background
        // pager is checked the same way.
        waitFor(() -> a.bannerPager.getCurrentItem() == 1);
        AllSubjectActivity subjects = Robolectric.buildActivity(AllSubjectActivity.class,
                new Intent(app(), AllSubjectActivity.class).putExtra("title", "Subjects")).setup().get();
        waitFor(() -> subjects.backgroundPager.getCurrentItem() == 1);
    }

    @Test
    public void closedScreensStopSlidingTheirBanners() throws Exception {
        loggedInUser();
        // The controller is kept so the dashboard can later be driven through pause, stop and
        // destroy.
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        waitFor(() -> dashboard.get().bannerPager.getCurrentItem() == 1);
        dashboard.pause().stop().destroy();
        ActivityController<AllSubjectActivity> subjects = Robolectric.buildActivity(AllSubjectActivity.class,
                new Intent(app(), AllSubjectActivity.class).putExtra("title", "Subjects")).setup();
        waitFor(() -> subjects.get().backgroundPager.getCurrentItem() == 1);
        subjects.pause().stop().destroy();
        // Sleeps in real time and then drains the main looper, so anything the closed screens had
        // scheduled gets its chance to run before both pagers are checked to still sit on index 1.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dashboard.get().bannerPager.getCurrentItem());
        assertEquals(1, subjects.get().backgroundPager.getCurrentItem());
    }

    @Test
    public void choosingAChildStoresItsIdsAndShowsItsLectures() throws Exception {
        loggedInUser();
        String key = SharedPref.read(SharedPref.USER_API_KEY, "");
        // Adds a second child with board 2, medium 3 and standard 4 before the dashboard opens, so
        // the child spinner lists two entries and choosing it changes every stored scope id.
        post("insert_child", "api_key", key, "name", "Ravi", "gender", "0", "school_name", "Hill School",
                "board_id", "2", "medium_id", "3", "standard_id", "4");
        DashboardActivity a = dashboard();
        // Six home tiles, and the first child is chosen at start with board "1" and three
        // lectures.
        assertEquals(6, a.homeAdapter.getItemCount());
        assertEquals(2, a.childSpinner.getCount());
        assertEquals("1", SharedPref.read(SharedPref.board_id, ""));
        assertEquals(3, a.liveLecturePager.getAdapter().getCount());

        // Selecting index 1 reloads the lectures, which drop to one, and stores that child's id
        // and the ids given to insert_child above.
        a.childSpinner.setSelection(1);
        waitFor(() -> a.liveLecturePager.getAdapter().getCount() == 1);
        assertEquals(a.childList.get(1).getId(), SharedPref.read(SharedPref.Child_id, ""));
        assertEquals("2", SharedPref.read(SharedPref.board_id, ""));
        assertEquals("3", SharedPref.read(SharedPref.medium_id, ""));
        assertEquals("4", SharedPref.read(SharedPref.standard_id, ""));
        // The lecture card opens a vnd.youtube URI made from the lecture's video id.
        a.liveLecturePager.getChildAt(0).findViewById(R.id.cardView).performClick();
        assertEquals("vnd.youtube:stubVideo05", nextStarted().getDataString());
    }

    @Test
    public void tilesAndDrawerRowsOpenTheirScreensWithTheirExtras() throws Exception {
        loggedInUser();
        DashboardActivity a = dashboard();
        // screens and titles are parallel arrays in drawer order; the first six also match the
        // home tiles in order.
        Class<?>[] screens = {AllSubjectActivity.class, SamacharActivity.class, CalenderActivity.class,
                BalShrustiActivity.class, CreditActivity.class, FeedbackActivity.class, SettingsActivity.class,
                NotificationActivity.class};
        String[] titles = {"Subjects", "News", "Calendar", "Bal Shrusti", "Credits", null, null, "Notices"};
        for (int i = 0; i < 6; i++) {
            // Each tile click must start exactly one intent, and it is consumed at once so the
            // next pass reads its own.
            a.homeRecycler.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertStarted(screens[i], titles[i], nextStarted());
        }
        for (int i = 0; i < 8; i++) {
            // performItemClick with a freshly built row view fires the list's item-click listener
            // without the row having to be laid out; the Bal Shrusti row (3) also sends click "1".
            a.menuList.performItemClick(a.menuList.getAdapter().getView(i, null, a.menuList), i, i);
            Intent started = nextStarted();
            assertStarted(screens[i], titles[i], started);
            if (i == 3) {
                assertEquals("1", started.getStringExtra("click"));
            }
        }
        // Row 8 shares the app: the started intent wraps an ACTION_SEND in its EXTRA_INTENT, as a
        // chooser does, and that inner intent carries the Play Store link.
        a.menuList.performItemClick(a.menuList.getAdapter().getView(8, null, a.menuList), 8, 8);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=dravoto.shalasafar",
                share.getStringExtra(Intent.EXTRA_TEXT));

        a.addChildButton.performClick();
        assertEquals(AddChildActivity.class.getName(), nextStarted().getComponent().getClassName());
        a.notificationIcon.performClick();
        // The notification icon opens NotificationActivity titled with the standard label string
        // followed by the chosen child's standard name.
        assertStarted(NotificationActivity.class, text(R.string.standard) + "Standard 5", nextStarted());
    }

    @Test
    public void theMenuIconOpensAndClosesTheDrawerAndBackAsksBeforeLeaving() throws Exception {
        loggedInUser();
        DashboardActivity a = dashboard();
        a.menuIcon.performClick();
        settle(a);
        assertTrue(a.drawerLayout.isDrawerOpen(Gravity.START));
        a.menuIcon.performClick();
        settle(a);
        assertFalse(a.drawerLayout.isDrawerOpen(Gravity.START));

        // Back does not finish the activity at once; it shows a confirm dialog, and only its yes
        // button finishes it.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        Dialog exit = shownDialog(R.id.btn_yes);
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(a.isFinishing());
    }

    /** Lets the drawer's slide run to its end. */
    private static void settle(DashboardActivity a) {
        // Advances the clock for the animation, then computeScroll steps the drawer's scroller to
        // its end and idle() runs what it posted, so isDrawerOpen sees the finished state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
