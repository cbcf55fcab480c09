/*
 * Checks the screens reached from the side menu against the test server. Most tests log in and set
 * the stored ids a screen reads (child, board, medium). They then build the screen, wait until its
 * server load fills a list or shows the no-record layout, and check rows, toasts and the next
 * started activity. The push tests instead start the messaging service with extras and inspect
 * what the notification manager posted and what was stored.
 */
package dravoto.shalasafar.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import dravoto.shalasafar.AppTest;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Service.MyFirebaseMessagingService;
import dravoto.shalasafar.Utils.SharedPref;

/** The side screens (add child, notices, calendar, news, credits, complaints, push messages). */
public class SideScreensTest extends AppTest {

    /**
     * The key stored at login; every server request in these tests is made with it.
     */
    private static String apiKey() {
        return SharedPref.read(SharedPref.USER_API_KEY, "");
    }

    @Test
    public void addChildSendsTheFormAndTheChildIsListed() throws Exception {
        loggedInUser();
        AddChildActivity screen = Robolectric.buildActivity(AddChildActivity.class).setup().get();
        // The board spinner fills from the server, and three entries mean the load has finished.
        waitFor(() -> screen.boardSpinner.getAdapter().getCount() == 3);
        // Choosing a board fills the medium spinner and choosing a medium fills the standard
        // spinner, so the order matters. Positions 1, 2 and 1 end up as board 1, medium 2 and
        // standard 3.
        choose(screen.boardSpinner, 1, screen.mediumSpinner);
        choose(screen.mediumSpinner, 2, screen.standardSpinner);
        screen.standardSpinner.setSelection(1);
        // Runs the queued selection callbacks before the form is read.
        shadowOf(Looper.getMainLooper()).idle();
        screen.firstNameInput.setText("Nila");
        // The female button is sent as gender "0".
        screen.findViewById(R.id.female).performClick();
        screen.schoolNameInput.setText("Hill School");
        screen.addButton.performClick();
        // A successful add returns to the dashboard and finishes the form.
        waitForStart(DashboardActivity.class);
        assertTrue(screen.isFinishing());

        JSONArray children = post("get_all_child", "api_key", apiKey()).getJSONArray("result");
        // The new child is the last one the server lists.
        JSONObject added = children.getJSONObject(children.length() - 1);
        assertEquals("Nila", added.getString("name"));
        assertEquals("0", added.getString("gender"));
        assertEquals("Hill School", added.getString("school_name"));
        assertEquals("1/2/3", added.getString("board_id") + "/" + added.getString("medium_id") + "/"
                + added.getString("standard_id"));
    }

    @Test
    public void addChildShowsTheFormsErrors() throws Exception {
        loggedInUser();
        AddChildActivity screen = Robolectric.buildActivity(AddChildActivity.class).setup().get();
        waitFor(() -> screen.boardSpinner.getAdapter().getCount() == 3);
        // Each tap stops at the first empty field, in the order first name, school, board, so the
        // fields are filled one at a time to reach each error.
        screen.addButton.performClick();
        assertEquals(text(R.string.efirst), screen.firstNameInput.getError());
        screen.firstNameInput.setText("Nila");
        screen.addButton.performClick();
        assertEquals(text(R.string.eschool), screen.schoolNameInput.getError());
        screen.schoolNameInput.setText("Hill School");
        screen.addButton.performClick();
        // The board error is set on the spinner's selected view, since a spinner has no error of
        // its own.
        assertEquals(text(R.string.eboard), ((TextView) screen.boardSpinner.getSelectedView()).getError());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
        // The server still lists only the child the login came with.
        assertEquals(1, post("get_all_child", "api_key", apiKey()).getJSONArray("result").length());
    }

    @Test
    public void noticesListTheChildsNoticesAndMarkThemRead() throws Exception {
        loggedInUser();
        // Notices follow the stored child; the first listed child is used.
        SharedPref.write(SharedPref.Child_id,
                post("get_all_child", "api_key", apiKey()).getJSONArray("result").getJSONObject(0).getString("id"));
        // The flag is cleared first so that loading the notices can be seen to set it.
        SharedPref.write(SharedPref.notificationRead, false);
        Intent intent = new Intent(app(), NotificationActivity.class).putExtra("title", "Notices");
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        waitFor(() -> screen.recyclerView.getAdapter() != null);
        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());
        assertEquals("Maths Unit Test", text(row(screen.recyclerView, 1), R.id.title));
        assertEquals("Unit Test 1 opens on Monday.", text(row(screen.recyclerView, 1), R.id.description));
        // Showing the list marks the notices as read.
        assertTrue(SharedPref.read(SharedPref.notificationRead, false));
        assertEquals(View.GONE, screen.noRecordLayout.getVisibility());

        // A child of a standard that has no notices.
        post("insert_child", "api_key", apiKey(), "name", "Dev", "gender", "1", "school_name", "City School",
                "board_id", "1", "medium_id", "2", "standard_id", "3");
        // The second listed child, just added, becomes current, and the same intent is reused for
        // a second screen.
        SharedPref.write(SharedPref.Child_id,
                post("get_all_child", "api_key", apiKey()).getJSONArray("result").getJSONObject(1).getString("id"));
        NotificationActivity none = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        waitFor(() -> none.noRecordLayout.getVisibility() == View.VISIBLE);
        // An empty list shows the no-record layout together with a toast.
        assertEquals(text(R.string.no_notification), lastToast());
    }

    @Test
    public void calendarListsThePdfsOfTheBoardAndMediumAndOpensOne() throws Exception {
        loggedInUser();
        // The calendar lists the items for the stored board and medium.
        SharedPref.write(SharedPref.board_id, "1");
        SharedPref.write(SharedPref.medium_id, "1");
        Intent intent = new Intent(app(), CalenderActivity.class).putExtra("title", "Calendar");
        CalenderActivity screen = Robolectric.buildActivity(CalenderActivity.class, intent).setup().get();
        waitFor(() -> screen.adapter != null);
        assertEquals(2, screen.adapter.getItemCount());
        assertEquals("Calendar", screen.titleView.getText().toString());
        row(screen.calendarList, 0).findViewById(R.id.show).performClick();
        Intent pdf = waitForStart(PDFActivity.class);
        // The url is passed on as the relative path the server gives, and the title is the item's
        // own.
        assertEquals("files/circular.pdf", pdf.getStringExtra("url"));
        assertEquals("Academic Calendar 2024-25", pdf.getStringExtra("title"));
    }

    @Test
    public void calendarShowsNoRecordForAnEmptyListAndRefusesAnItemWithoutFile() throws Exception {
        loggedInUser();
        SharedPref.write(SharedPref.board_id, "1");
        SharedPref.write(SharedPref.medium_id, "2");
        // Board 1 with medium 2 has no items: the no-record layout shows and no adapter is ever
        // set.
        CalenderActivity empty = Robolectric.buildActivity(CalenderActivity.class).setup().get();
        waitFor(() -> empty.noRecordLayout.getVisibility() == View.VISIBLE);
        assertNull(empty.adapter);

        SharedPref.write(SharedPref.board_id, "2");
        SharedPref.write(SharedPref.medium_id, "3");
        CalenderActivity screen = Robolectric.buildActivity(CalenderActivity.class).setup().get();
        waitFor(() -> screen.adapter != null);
        // Row 1 for board 2, medium 3 has no file, so its show button only toasts.
        row(screen.calendarList, 1).findViewById(R.id.show).performClick();
        assertEquals(text(R.string.filepathnot), lastToast());
        assertNull(nextStarted());
    }

    @Test
    public void newsListsThePdfsOfTheBoardAndMediumAndOpensOne() throws Exception {
        loggedInUser();
        SharedPref.write(SharedPref.board_id, "1");
        SharedPref.write(SharedPref.medium_id, "1");
        Intent intent = new Intent(app(), SamacharActivity.class).putExtra("title", "News");
        SamacharActivity screen = Robolectric.buildActivity(SamacharActivity.class, intent).setup().get();
        waitFor(() -> screen.adapter != null);
        // The loading view hides once the list is set.
        assertEquals(View.GONE, screen.loadingView.getVisibility());
        assertEquals(2, screen.adapter.getItemCount());
        assertEquals("Sports Day", text(row(screen.recyclerView, 1), R.id.subject));
        row(screen.recyclerView, 1).findViewById(R.id.show).performClick();
        Intent pdf = waitForStart(PDFActivity.class);
        // Images go to the same PDFActivity as PDFs.
        assertEquals("files/banner_orange.png", pdf.getStringExtra("url"));
        assertEquals("Sports Day", pdf.getStringExtra("title"));

        SharedPref.write(SharedPref.board_id, "2");
        SharedPref.write(SharedPref.medium_id, "3");
        SamacharActivity noFile = Robolectric.buildActivity(SamacharActivity.class, intent).setup().get();
        waitFor(() -> noFile.adapter != null);
        // Here row 0 is the item without a file.
        row(noFile.recyclerView, 0).findViewById(R.id.show).performClick();
        assertEquals(text(R.string.filepathnot), lastToast());
        assertNull(nextStarted());
    }

    @Test
    public void creditsListNamesAndPictures() throws Exception {
        loggedInUser();
        Intent intent = new Intent(app(), CreditActivity.class).putExtra("title", "Credits");
        CreditActivity screen = Robolectric.buildActivity(CreditActivity.class, intent).setup().get();
        waitFor(() -> screen.creditsList.getAdapter() != null);
        assertEquals(2, screen.creditsList.getAdapter().getItemCount());
        View first = row(screen.creditsList, 0);
        assertEquals("A. Teacher", text(first, R.id.name));
        assertEquals("(M.Sc., B.Ed.)", text(first, R.id.education));
        assertEquals("Mathematics content author", text(first, R.id.desc));
        // The picture loads after the row is bound, so the test waits for the drawable instead of
        // checking it at once.
        waitFor(() -> ((ImageView) first.findViewById(R.id.profile_image)).getDrawable() != null);
    }

    @Test
    public void complaintIsSentFromTheDialogAndListedWithItsDetails() throws Exception {
        loggedInUser();
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // A user with no complaints gets the no-record layout and a toast.
        waitFor(() -> screen.noRecordLayout.getVisibility() == View.VISIBLE);
        assertEquals("No record found", lastToast());

        screen.addButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog checks the subject, then the message, each with its own toast, and sends only
        // when both are filled.
        dialog.findViewById(R.id.add_feedback).performClick();
        assertEquals("Enter Subject Name...", lastToast());
        ((EditText) dialog.findViewById(R.id.et_subject)).setText("Bus timing");
        dialog.findViewById(R.id.add_feedback).performClick();
        assertEquals("Enter Any Message...", lastToast());
        ((EditText) dialog.findViewById(R.id.et_message)).setText("The bus comes late.");
        dialog.findViewById(R.id.add_feedback).performClick();
        // After sending, the list reloads with the new complaint and the empty layout hides.
        waitFor(() -> screen.recyclerView.getAdapter() != null);
        assertEquals(View.GONE, screen.noRecordLayout.getVisibility());
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        View complaint = row(screen.recyclerView, 0);
        assertEquals("Bus timing", text(complaint, R.id.subject));

        complaint.findViewById(R.id.show).performClick();
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The bus comes late.", ((TextView) details.findViewById(R.id.tv_message)).getText().toString());
        // The reply section stays hidden for a complaint that has no reply.
        assertEquals(View.GONE, details.findViewById(R.id.ll_reply).getVisibility());
    }

    private static void push(String... extras) {
        Intent intent = new Intent(app(), MyFirebaseMessagingService.class);
        // Extras come as key, value pairs; an odd count makes extras[i + 1] run past the array.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // Creates and starts a fresh service for every message, with flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void pushMessagePostsANotificationThatOpensTheSplashScreen() {
        // Set to true so that the message resetting it can be seen.
        SharedPref.write(SharedPref.notificationRead, true);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        push("title", "Holiday", "message", "School is closed on Friday.");
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Holiday", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("School is closed on Friday.", posted.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens the splash screen, read from the intent saved in its
        // pending intent.
        assertEquals(SplashScreen.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        assertFalse(SharedPref.read(SharedPref.notificationRead, true));
    }

    @Test
    public void aPushWithoutImageAfterOneWithAnImageShowsNoPicture() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // One service instance handles both messages, so anything kept from the first message
        // could reach the second.
        ServiceController<MyFirebaseMessagingService> service =
                Robolectric.buildService(MyFirebaseMessagingService.class).create();
        service.withIntent(new Intent().putExtra("title", "Sports Day").putExtra("message", "See the picture.")
                .putExtra("image", server.fileUrl() + "files/banner_orange.png")).startCommand(0, 1);
        assertTrue(shadowOf(manager).getAllNotifications().get(0).extras.containsKey(Notification.EXTRA_PICTURE));
        service.withIntent(new Intent().putExtra("title", "Holiday").putExtra("message", "No picture."))
                .startCommand(0, 2);
        // The second notification is found by its title, since the order the manager returns is
        // not relied on.
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            if ("Holiday".equals(posted.extras.getString(Notification.EXTRA_TITLE))) {
                assertFalse(posted.extras.containsKey(Notification.EXTRA_PICTURE));
                return;
            }
        }
        throw new AssertionError("no notification for the second message");
    }

    @Test
    public void pushWithoutMessagePostsNothingAndANewTokenIsStored() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // A message without text posts no notification.
        push("title", "Holiday");
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        // A message carrying a token extra stores it as the messaging token.
        push("token", "token-1");
        assertEquals("token-1", SharedPref.read(SharedPref.fcm_token, ""));
    }
}
