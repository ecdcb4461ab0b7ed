package com.dalmeto.hssapp.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.PictureType;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.backend.BackendServer;
import com.dalmeto.hssapp.callback.ActionCallback;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.model.workorderlist.WorkOrderResponseItem;
import com.dalmeto.hssapp.network.RetrofitFactory;
import com.dalmeto.hssapp.task.WorkOrderSaveTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The network and sync jobs against the backend stand-in, through the app's presenters and SyncLoader.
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
        server = BackendServer.start(0);
        System.setProperty("hssapp.baseUrl", server.baseUrl());
        RetrofitFactory.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("hssapp.baseUrl");
        RetrofitFactory.reset();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private Object[] awaitReport(RequestType type) throws InterruptedException {
        await(() -> reports.stream().anyMatch(r -> r[0] == type));
        return reports.stream().filter(r -> r[0] == type).findFirst().get();
    }

    private void awaitDialog(String message) throws InterruptedException {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && message.equals(
                String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    private void login() throws InterruptedException {
        new LoginPresenter(activity, callback).performLogin("1001", "Test@1234");
        awaitReport(RequestType.LOGIN);
    }

    @Test
    public void loginStoresTheSession() throws Exception {
        login();
        assertEquals(true, awaitReport(RequestType.LOGIN)[1]);
        assertTrue(SessionPrefs.isLoggedIn());
        assertEquals("1001", SessionPrefs.getEmpId());
        assertEquals(server.activeToken("1001").id, SessionPrefs.getTokenId());
    }

    @Test
    public void wrongPasswordStoresNoSession() throws Exception {
        SessionPrefs.init(activity);
        SessionPrefs.logout();
        new LoginPresenter(activity, callback).performLogin("1001", "Wrong@1234");
        awaitDialog("Please Enter the valid Fields");
        assertFalse(SessionPrefs.isLoggedIn());
        assertTrue(reports.isEmpty());
    }

    @Test
    public void masterSyncFillsTheTables() throws Exception {
        login();
        SyncLoader loader = new SyncLoader(callback, activity);
        loader.loadSigns();
        assertEquals(true, awaitReport(RequestType.SIGNS_LIST)[1]);
        assertEquals(server.masters.get("signs").size(),
                AppDatabaseHolder.getInstance().database.checklistDao().getAllSignsMasters().size());
        loader.loadScreens();
        assertEquals(true, awaitReport(RequestType.SCREEN_LIST)[1]);
        assertFalse(AppDatabaseHolder.getInstance().database.noteDao().getAll().isEmpty());
    }

    @Test
    public void expiredTokenIsRenewedAndTheCallRepeated() throws Exception {
        login();
        String oldToken = SessionPrefs.getTokenId();
        server.expireToken("1001");
        new SyncLoader(callback, activity).loadUnits();
        assertEquals(true, awaitReport(RequestType.UNITS_LIST)[1]);
        assertNotEquals(oldToken, SessionPrefs.getTokenId());
        assertEquals(server.activeToken("1001").id, SessionPrefs.getTokenId());
    }

    @Test
    public void unknownSessionShowsTheExpiredDialog() throws Exception {
        login();
        server.activeToken("1001").active = false;
        new SyncLoader(callback, activity).loadCrews();
        awaitDialog(activity.getString(R.string.alert_session_expired));
        assertTrue(reports.stream().noneMatch(r -> r[0] == RequestType.CREW_LIST));
    }

    @Test
    public void pulledWorkOrderIsPushedBack() throws Exception {
        login();
        new SyncLoader(callback, activity).syncInfo();
        Object[] info = awaitReport(RequestType.SYNC_INFO);
        assertEquals(true, info[1]);
        WorkOrderResponseItem[] orders = new Gson().fromJson((String) info[2], WorkOrderResponseItem[].class);
        WorkOrderResponseItem order = orders[0];
        boolean[] saved = {false};
        new WorkOrderSaveTask(order.getWoNo(), order, true, true, () -> saved[0] = true).execute();
        await(() -> saved[0]);

        new WorkOrderPushTask(callback, order.getWoNo()).execute();
        assertEquals(true, awaitReport(RequestType.PUSH_WORK_ORDER)[1]);
        JsonObject pushed = server.pushes.get(server.pushes.size() - 1);
        assertEquals(order.getWoNo(), pushed.getAsJsonObject("woDetails").get("woNo").getAsString());
        assertEquals("SUBMITTED", server.workOrders.get(order.getWoNo()).get("woStatus").getAsString());
    }

    @Test
    public void uploadedFileDownloadsWithTheSameBytes() throws Exception {
        login();
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        File dir = FileUtils.getProfilePicDir(activity);
        dir.mkdirs();
        Files.write(new File(dir, "profile.png").toPath(), bytes);
        Boolean[] uploaded = {null};
        new FileUploader(SessionPrefs.init(activity), "profile.png", PictureType.profilePic.toString(), "42",
                ok -> uploaded[0] = ok, "profile").upload();
        await(() -> uploaded[0] != null);
        assertTrue(uploaded[0]);
        BackendServer.Upload upload = server.uploads.values().iterator().next();
        assertArrayEquals(bytes, upload.bytes);

        File target = new File(activity.getFilesDir(), "downloads");
        String[] outcome = {null};
        new FileDownloader(activity, new ActionCallback() {
            @Override
            public void onDone() {
                outcome[0] = "done";
            }

            @Override
            public void onFailure(String message) {
                outcome[0] = message;
            }
        }, target).downloadAttachment(String.valueOf(upload.attachmentId), "copy.png");
        await(() -> outcome[0] != null);
        assertEquals("done", outcome[0]);
        assertArrayEquals(bytes, Files.readAllBytes(new File(target, "copy.png").toPath()));
    }
}
