/*
 * Robolectric tests of the account screens. Each test builds a real activity, types into its
 * fields, clicks its buttons, then waits for the screen it should start, a toast or a stored
 * SharedPref value. Helpers inherited from AppTest create users, post directly to the server to
 * check its state, wait until a condition holds, and report the last toast and the next started
 * activity. AppServer gives the latest OTP and SMS sent to a number. Accounts made by loggedInUser
 * are expected to have password secret1 and name Asha.
 */
package dravoto.shalasafar.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import dravoto.shalasafar.AppTest;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.SharedPref;
import stubserver.AppServer;

/** Login, registration, OTP, password change and logout, each driven from its real screen against the server replacement. */
public class AccountTest extends AppTest {

    /**
     * The login and settings screens read their fields only when a button is clicked, so setting
     * the text directly is enough.
     */
    private static void type(android.app.Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * performClick runs the view's click listener at once on the test thread.
     */
    private static void click(android.app.Activity screen, int view) {
        screen.findViewById(view).performClick();
    }

    /** A confirmed user who is not logged in on this device; returns the mobile number. */
    private static String confirmedUser() throws Exception {
        // The local session is cleared after loggedInUser, leaving a confirmed account that must
        // log in again.
        String mobile = loggedInUser();
        SharedPref.logout();
        return mobile;
    }

    private static LoginActivity login(String mobile, String password) {
        // setup takes the activity through create, start and resume and makes it visible.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(screen, R.id.ev_mobile, mobile);
        type(screen, R.id.ev_pass, password);
        click(screen, R.id.btn_login);
        return screen;
    }

    @Test
    public void logInStoresTheSessionAndOpensTheDashboard() throws Exception {
        String mobile = confirmedUser();
        LoginActivity screen = login(mobile, "secret1");
        // On success the login screen finishes and DashboardActivity is started.
        waitForStart(DashboardActivity.class);
        assertTrue(screen.isFinishing());
        // IS_LOGGED_IN is stored as the string true, not as a boolean.
        assertEquals("true", SharedPref.read(SharedPref.IS_LOGGED_IN, ""));
        assertEquals("Asha", SharedPref.read(SharedPref.USER_NAME, ""));
        assertFalse(SharedPref.read(SharedPref.USER_ID, "").isEmpty());
        // A second login for the same user is expected to return the same api_key the screen
        // stored.
        assertEquals(post("login", "username", mobile, "password", "secret1").getString("api_key"),
                SharedPref.read(SharedPref.USER_API_KEY, ""));
    }

    @Test
    public void logInRefusesAWrongPasswordAndSendsAnUnverifiedNumberToTheOtpScreen() throws Exception {
        String mobile = confirmedUser();
        LoginActivity screen = login(mobile, "wrong");
        // A wrong password only shows the checkidpass toast. The screen stays open and no session
        // is stored.
        waitFor(() -> text(R.string.checkidpass).equals(lastToast()));
        assertFalse(screen.isFinishing());
        assertNotEquals("true", SharedPref.read(SharedPref.IS_LOGGED_IN, ""));

        String unverified = newMobile();
        // insert_user makes an account that has not entered its OTP. Logging in with it opens
        // OtpVerificationActivity with the number in the mno extra.
        post("insert_user", "mobile_no", unverified, "password", "pw", "name", "Ravi", "gender", "1",
                "school_name", "City School", "board_id", "1", "medium_id", "1", "standard_id", "1");
        login(unverified, "pw");
        assertEquals(unverified, waitForStart(OtpVerificationActivity.class).getStringExtra("mno"));
    }

    @Test
    public void forgotPasswordSendsANewPasswordAndRestartsTheScreen() throws Exception {
        String mobile = confirmedUser();
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(screen, R.id.ev_mobile, mobile);
        click(screen, R.id.tv_forgot);
        // Success goes through a restart of LoginActivity, so the old screen is finishing and a
        // new one has started.
        waitForStart(LoginActivity.class);
        assertEquals(text(R.string.forgotsuccess), lastToast());
        assertTrue(screen.isFinishing());
        // The SMS reads New password followed by the password. Stripping the prefix leaves a
        // password the server accepts, and code 1 is the reply this test treats as success.
        String sent = AppServer.latestSms(mobile).replace("New password ", "");
        assertEquals("1", post("login", "username", mobile, "password", sent).getString("code"));

        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An unknown number gets the checkidpass toast and opens nothing.
        type(screen, R.id.ev_mobile, newMobile());
        click(screen, R.id.tv_forgot);
        waitFor(() -> text(R.string.checkidpass).equals(lastToast()));
        assertNull(nextStarted());
    }

    private static RegisterActivity filledRegisterForm(String mobile) {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The board list loads from the server; an adapter count of three means the reply has
        // arrived.
        waitFor(() -> screen.boardSpinner.getAdapter().getCount() == 3);
        // choose is given the spinner it should fill next. Medium position 2 is Gujarati, which
        // the registration test later finds stored as medium_id 2.
        choose(screen.boardSpinner, 1, screen.mediumSpinner);
        assertEquals("Gujarati", screen.mediumSpinner.getAdapter().getItem(2));
        choose(screen.mediumSpinner, 2, screen.standardSpinner);
        screen.standardSpinner.setSelection(1);
        // Runs the main looper's pending work after the standard selection, before the text fields
        // are filled.
        shadowOf(Looper.getMainLooper()).idle();
        type(screen, R.id.ev_mobile, mobile);
        type(screen, R.id.ev_firstname, "Mira");
        type(screen, R.id.ev_pass, "pw123");
        type(screen, R.id.ev_cpass, "pw123");
        type(screen, R.id.ev_schoolName, "Hill School");
        return screen;
    }

    @Test
    public void registerCreatesTheUserAndOpensOtpVerification() throws Exception {
        String mobile = newMobile();
        RegisterActivity screen = filledRegisterForm(mobile);
        click(screen, R.id.btn_register);
        assertEquals(mobile, waitForStart(OtpVerificationActivity.class).getStringExtra("mno"));
        // Confirming the OTP returns the child records. The first record's medium_id shows the
        // chosen medium reached the server.
        assertEquals("2", post("check_registraion_otp", "username", mobile, "otp", AppServer.latestOtp(mobile))
                .getJSONArray("child").getJSONObject(0).getString("medium_id"));
    }

    @Test
    public void registerShowsTheFormsErrorsAndTheServersRefusal() throws Exception {
        // An empty mobile number stops at the form check: the field gets the emobile error and the
        // usernotreg toast appears.
        RegisterActivity screen = filledRegisterForm("");
        click(screen, R.id.btn_register);
        assertEquals(text(R.string.emobile), screen.mobileField.getError());
        assertEquals(text(R.string.usernotreg), lastToast());

        String taken = confirmedUser();
        type(screen, R.id.ev_mobile, taken);
        // A mismatched confirmation is caught by the screen before any request is sent.
        type(screen, R.id.ev_cpass, "other");
        click(screen, R.id.btn_register);
        assertEquals(text(R.string.epasscpass), screen.confirmPasswordField.getError());

        type(screen, R.id.ev_cpass, "pw123");
        click(screen, R.id.btn_register);
        // Once the form is valid, the server's refusal text appears as a toast and no screen
        // opens.
        waitFor(() -> "Mobile number already registered".equals(lastToast()));
        assertNull(nextStarted());
    }

    private static OtpVerificationActivity otpScreen(String mobile) throws Exception {
        // Creates an unverified account so the server holds an OTP for it, then opens the OTP
        // screen with the number in mno.
        post("insert_user", "mobile_no", mobile, "password", "pw", "name", "Ravi", "gender", "1",
                "school_name", "City School", "board_id", "1", "medium_id", "1", "standard_id", "1");
        Intent intent = new Intent(app(), OtpVerificationActivity.class).putExtra("mno", mobile);
        return Robolectric.buildActivity(OtpVerificationActivity.class, intent).setup().get();
    }

    private static void submit(OtpVerificationActivity screen, String code) {
        screen.pinView.setText(code);
        click(screen, R.id.btn_submit);
    }

    @Test
    public void verifyOtpLogsInAndOpensTheDashboard() throws Exception {
        String mobile = newMobile();
        OtpVerificationActivity screen = otpScreen(mobile);
        // A wrong code shows the msg toast and keeps the screen open.
        submit(screen, "00000");
        waitFor(() -> text(R.string.msg).equals(lastToast()));

        // The right code logs in, storing the name and the api key.
        submit(screen, AppServer.latestOtp(mobile));
        waitForStart(DashboardActivity.class);
        assertEquals("true", SharedPref.read(SharedPref.IS_LOGGED_IN, ""));
        assertEquals("Ravi", SharedPref.read(SharedPref.USER_NAME, ""));
        assertFalse(SharedPref.read(SharedPref.USER_API_KEY, "").isEmpty());
    }

    @Test
    public void resendOtpSendsANewCodeThatTheScreenThenTakes() throws Exception {
        String mobile = newMobile();
        OtpVerificationActivity screen = otpScreen(mobile);
        String first = AppServer.latestOtp(mobile);
        // Resend starts disabled; after the main looper advances 61 seconds it is enabled.
        assertFalse(screen.resendText.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(screen.resendText.isEnabled());

        click(screen, R.id.resend);
        // Waits until the server holds a different code and a toast has appeared.
        waitFor(() -> !first.equals(AppServer.latestOtp(mobile)) && lastToast() != null);
        assertEquals("OTP sent to your mobile number", lastToast());
        assertFalse(screen.isFinishing());
        // Resending keeps the user on this screen and starts nothing.
        assertNull(nextStarted());

        // The newest code is submitted and accepted.
        submit(screen, AppServer.latestOtp(mobile));
        waitForStart(DashboardActivity.class);
    }

    @Test
    public void changePasswordSendsBothPasswordsAndReturnsToTheDashboard() throws Exception {
        String mobile = loggedInUser();
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        type(screen, R.id.ev_oldpass, "secret1");
        type(screen, R.id.ev_newpass, "secret2");
        click(screen, R.id.btn_change);
        // Success shows the reset toast and opens the dashboard; the new password then logs in on
        // the server.
        waitForStart(DashboardActivity.class);
        assertEquals(text(R.string.reset), lastToast());
        assertEquals("1", post("login", "username", mobile, "password", "secret2").getString("code"));

        screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The stored password is now secret2, so secret1 is refused with checkidpass and nothing
        // opens.
        type(screen, R.id.ev_oldpass, "secret1");
        type(screen, R.id.ev_newpass, "secret3");
        click(screen, R.id.btn_change);
        waitFor(() -> text(R.string.checkidpass).equals(lastToast()));
        assertNull(nextStarted());
    }

    @Test
    public void logOutFromTheDrawerGoesToLoginAndSoDoesTheNextLaunch() throws Exception {
        loggedInUser();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Row 9 of the drawer list. The next assertion first checks that its label is logout, so a
        // reordered menu fails there instead of clicking another row.
        int logout = 9;
        assertEquals(text(R.string.logout),
                ((TextView) dashboard.menuList.getAdapter().getView(logout, null, dashboard.menuList)
                        .findViewById(R.id.AppCompatTextViewName)).getText().toString());
        dashboard.menuList.performItemClick(null, logout, logout);
        waitForStart(LoginActivity.class);
        assertTrue(dashboard.isFinishing());
        assertEquals("false", SharedPref.read(SharedPref.IS_LOGGED_IN, ""));
        // Reading with the default x shows the api key was written as an empty string, not
        // removed.
        assertEquals("", SharedPref.read(SharedPref.USER_API_KEY, "x"));

        // A fresh launch: after two idle seconds on the main looper, the splash screen opens
        // LoginActivity because the session is cleared.
        Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForStart(LoginActivity.class);
    }

    @Test
    public void aScreenThatGetsUnauthorizedLogsOutAndOpensLogin() {
        // A session whose api key the server does not know. CreditActivity's request is refused,
        // and the screen logs out, marks the session false and opens login.
        SharedPref.write(SharedPref.IS_LOGGED_IN, "true");
        SharedPref.write(SharedPref.USER_API_KEY, "unknown-key");
        CreditActivity screen = Robolectric.buildActivity(CreditActivity.class).setup().get();
        waitForStart(LoginActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals("false", SharedPref.read(SharedPref.IS_LOGGED_IN, ""));
    }
}
