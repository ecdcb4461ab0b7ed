/*
 * Drives SyncLoader directly against a BackendServer, with employee 1001 logged in and a bare
 * Activity as its context. The callback appends each report as type, success, message and code,
 * and awaitReport waits for the first report of a given type. tearDown stops the server and clears
 * the base URL property and RetrofitFactory state.
 */
package com.dalmeto.hssapp.sync;

import static com.dalmeto.hssapp.ui.UiTestSupport.waitFor;
import static com.dalmeto.hssapp.ui.UiTestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.backend.BackendServer;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.network.RetrofitFactory;
import com.dalmeto.hssapp.ui.UiTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The session handling of master loads the home sync never reaches with a stale session: it meets one
 * only at its first load, the screen list.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private BackendServer server;
    private Activity activity;
    private final List<Object[]> reports = new ArrayList<>();
    private final DataReadyCallback callback = (type, success, message, code) ->
            reports.add(new Object[]{type, success, message, code});

    @Before
    public void setUp() throws Exception {
        server = UiTestSupport.startBackend();
        UiTestSupport.login("1001");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("hssapp.baseUrl");
        RetrofitFactory.reset();
    }

    private Object[] awaitReport(RequestType type) {
        // Enum types are compared by reference, and only the first matching report is returned.
        waitFor(() -> reports.stream().anyMatch(r -> r[0] == type));
        return reports.stream().filter(r -> r[0] == type).findFirst().get();
    }

    @Test
    public void expiredTokenIsRenewedAndTheCallRepeated() throws Exception {
        String oldToken = SessionPrefs.getTokenId();
        // The session becomes expired on the server, so loadUnits must renew the token, repeat the
        // call and report success, leaving the app with the server's new token.
        server.expireToken("1001");
        new SyncLoader(callback, activity).loadUnits();
        assertEquals(true, awaitReport(RequestType.UNITS_LIST)[1]);
        assertNotEquals(oldToken, SessionPrefs.getTokenId());
        assertEquals(server.activeToken("1001").id, SessionPrefs.getTokenId());
    }

    @Test
    public void unknownSessionShowsTheExpiredDialog() throws Exception {
        // An inactive token, unlike an expired one, is not renewed: the expired dialog appears and
        // no crew list report arrives at all.
        server.activeToken("1001").active = false;
        new SyncLoader(callback, activity).loadCrews();
        assertEquals(activity.getString(R.string.alert_session_expired), waitForDialog());
        assertTrue(reports.stream().noneMatch(r -> r[0] == RequestType.CREW_LIST));
    }
}
