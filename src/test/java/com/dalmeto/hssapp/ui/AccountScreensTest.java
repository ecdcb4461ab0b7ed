/*
 * Runs the account screens against a BackendServer started fresh for each test and stopped after
 * it. start builds an activity through setup. submit presses a button, waits for the resulting
 * dialog, confirms it and returns its message, so each validation rule is one assert. Tests fill
 * the form step by step, changing one field at a time until the next rule passes. They then check
 * both the screen and the server's stored employee data or SessionPrefs.
 */
package com.dalmeto.hssapp.ui;

import static com.dalmeto.hssapp.ui.UiTestSupport.click;
import static com.dalmeto.hssapp.ui.UiTestSupport.pressOk;
import static com.dalmeto.hssapp.ui.UiTestSupport.type;
import static com.dalmeto.hssapp.ui.UiTestSupport.waitFor;
import static com.dalmeto.hssapp.ui.UiTestSupport.waitForDialog;
import static com.dalmeto.hssapp.ui.UiTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.backend.BackendServer;
import com.dalmeto.hssapp.view.MainActivity;
import com.dalmeto.hssapp.view.activity.ChangePasswordActivity;
import com.dalmeto.hssapp.view.activity.ForgetPasswordActivity;
import com.dalmeto.hssapp.view.activity.HomePageActivity;
import com.dalmeto.hssapp.view.activity.RegistrationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Login, the hidden environment toggle, forgot password, registration, change password and session expiry. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = UiTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity start(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Confirming the dialog after reading its message leaves the screen ready for the next press.
     */
    private String submit(Activity activity, int button) {
        click(activity.findViewById(button));
        String message = waitForDialog();
        pressOk();
        return message;
    }

    @Test
    public void loginReachesHomePageWithTheServersSession() {
        UiTestSupport.login("1001");
        assertEquals("1001", SessionPrefs.getEmpId());
        // The app must keep exactly the token the server holds as active for 1001.
        assertEquals(server.activeToken("1001").id, SessionPrefs.getTokenId());
        assertTrue(SessionPrefs.isLoggedIn());
    }

    @Test
    public void loginChecksFieldsAndShowsRefusal() {
        Activity main = start(MainActivity.class);
        // Empty fields and the seven-character password "Short1!" both get the same field alert.
        String invalid = main.getString(R.string.alert_enter_valid_fields);
        assertEquals(invalid, submit(main, R.id.btn_login));
        type(main, R.id.edtEmployeeNumber, "1001");
        type(main, R.id.edt_password, "Short1!");
        assertEquals(invalid, submit(main, R.id.btn_login));
        type(main, R.id.edt_password, "Wrong@1234");
        // With fields that pass the local checks, the wrong password reaches the server. The
        // refusal shows under the title Invalid Credentials, and no token is stored.
        click(main.findViewById(R.id.btn_login));
        assertEquals("Please Enter the valid Fields", waitForDialog());
        assertEquals("Invalid Credentials", shadowOf(UiTestSupport.shownDialog()).getTitle().toString());
        assertFalse(SessionPrefs.isLoggedIn());
        assertEquals("", SessionPrefs.getTokenId());
    }

    @Test
    public void fiveLogoTapsShowTheToggleAndSwitchingClearsTheSession() {
        Activity main = start(MainActivity.class);
        View toggle = main.findViewById(R.id.radioGroupToggle);
        assertEquals(View.INVISIBLE, toggle.getVisibility());
        for (int i = 0; i < 5; i++) main.findViewById(R.id.imageViewLogo).performClick();
        assertEquals(View.VISIBLE, toggle.getVisibility());

        // A session is saved first so the test can see that switching to stage clears it once the
        // database clear finishes.
        SessionPrefs.saveLoginSession("token", 0, 1, "1001", 0);
        main.findViewById(R.id.radioStage).performClick();
        UiTestSupport.waitForDatabaseClear();
        assertTrue(SessionPrefs.isPointingStageUrl());
        assertEquals("", SessionPrefs.getEmpId());
    }

    @Test
    public void forgotPasswordChecksFieldsAndResetsOnTheServer() {
        Activity screen = start(ForgetPasswordActivity.class);
        assertEquals(screen.getString(R.string.alert_enter_empid), submit(screen, R.id.buttonOk));
        type(screen, R.id.edtEmployeeNumber, "1001");
        // SSN "12" has length 2, below the minimum of 4. "9999" passes the length check but the
        // server rejects it. "1234" is accepted, and the server's password becomes the hash of
        // Temp@1234.
        type(screen, R.id.edtSsnNumber, "12");
        assertEquals(screen.getString(R.string.alert_ssn_length), submit(screen, R.id.buttonOk));
        type(screen, R.id.edtSsnNumber, "9999");
        assertEquals(screen.getString(R.string.alert_forgot_password_failure), submit(screen, R.id.buttonOk));
        type(screen, R.id.edtSsnNumber, "1234");
        assertEquals(screen.getString(R.string.alert_forgot_password_success), submit(screen, R.id.buttonOk));
        assertTrue(screen.isFinishing());
        assertEquals(BackendServer.hash("Temp@1234"), server.employees.get("1001").get("passwd").getAsString());
    }

    @Test
    public void registrationChecksFieldsAndRegistersOnTheServer() {
        Activity screen = start(RegistrationActivity.class);
        type(screen, R.id.edtEmployeeNumber, "2001");
        type(screen, R.id.edtSsnNumber, "5678");
        // "Join@12" has 7 characters, one below the minimum of 8. "Join@1234" has 9 and registers
        // 2001, and confirming the success dialog finishes the screen.
        type(screen, R.id.edt_password, "Join@12");
        assertEquals(screen.getString(R.string.alert_pass_length), submit(screen, R.id.buttonOk));
        type(screen, R.id.edt_password, "Join@1234");
        assertEquals(screen.getString(R.string.alert_registration_success), submit(screen, R.id.buttonOk));
        assertTrue(screen.isFinishing());
        assertEquals(BackendServer.hash("Join@1234"), server.employees.get("2001").get("passwd").getAsString());
    }

    @Test
    public void changePasswordChecksFieldsThenLogsOut() {
        UiTestSupport.login("1003");
        Activity screen = start(ChangePasswordActivity.class);
        type(screen, R.id.editTextOldPwd, "Test@1234");
        // "simple12" fails the format rule, then a confirmation that differs fails the match rule.
        // Only then is the change sent, after which the app returns to MainActivity logged out.
        type(screen, R.id.editTextNewPwd, "simple12");
        assertEquals(screen.getString(R.string.alert_password_format), submit(screen, R.id.buttonOk));
        type(screen, R.id.editTextNewPwd, "Next@1234");
        type(screen, R.id.editTextConfirmPwd, "Next@9999");
        assertEquals(screen.getString(R.string.alert_pass_not_match), submit(screen, R.id.buttonOk));
        type(screen, R.id.editTextConfirmPwd, "Next@1234");
        assertEquals(screen.getString(R.string.alert_change_password_success), submit(screen, R.id.buttonOk));
        waitForStarted(MainActivity.class);
        assertEquals(BackendServer.hash("Next@1234"), server.employees.get("1003").get("passwd").getAsString());
        assertTrue(!SessionPrefs.isLoggedIn());
    }

    @Test
    public void changePasswordWithoutTheServerShowsTheConnectionFailure() {
        UiTestSupport.login("1003");
        Activity screen = start(ChangePasswordActivity.class);
        // The server is stopped after the screen is built, so the change request fails on the
        // network and the generic connection error appears titled Error.
        server.stop();
        type(screen, R.id.editTextOldPwd, "Test@1234");
        type(screen, R.id.editTextNewPwd, "Next@1234");
        type(screen, R.id.editTextConfirmPwd, "Next@1234");
        click(screen.findViewById(R.id.buttonOk));
        assertEquals(screen.getString(R.string.alert_connection_failure), waitForDialog());
        assertEquals("Error", shadowOf(UiTestSupport.shownDialog()).getTitle().toString());
    }

    @Test
    public void unknownSessionShowsExpiryDialogWhoseOkReturnsToLogin() {
        // A token the server does not know makes the home screen show the expiry dialog, and OK
        // returns to login with the session cleared.
        SessionPrefs.saveLoginSession("unknown-token", 0, 1, "1001", 0);
        Activity home = start(HomePageActivity.class);
        assertEquals(home.getString(R.string.alert_session_expired), waitForDialog());
        pressOk();
        waitForStarted(MainActivity.class);
        assertTrue(!SessionPrefs.isLoggedIn());
    }

    @Test
    public void expiredTokenIsRenewedAndTheSyncGoesOn() {
        // login returns the intent used for the home page. The token is expired before that page
        // starts, so its sync must renew it and still end with the success dialog.
        Intent home = UiTestSupport.login("1001");
        String oldToken = server.activeToken("1001").id;
        server.expireToken("1001");
        Activity activity = Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
        assertEquals(activity.getString(R.string.alert_sync_success), waitForDialog());
        assertNotEquals(oldToken, SessionPrefs.getTokenId());
        assertEquals(server.activeToken("1001").id, SessionPrefs.getTokenId());
    }
}
