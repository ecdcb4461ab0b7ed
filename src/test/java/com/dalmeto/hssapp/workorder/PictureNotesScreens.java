package com.dalmeto.hssapp.workorder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.backend.BackendServer;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.model.workorderlist.WorkOrderResponseItem;
import com.dalmeto.hssapp.network.RetrofitFactory;
import com.dalmeto.hssapp.sync.SyncLoader;
import com.dalmeto.hssapp.task.WorkOrderSaveTask;
import com.dalmeto.hssapp.ui.UiTestSupport;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.google.gson.Gson;
import com.karumi.dexter.DexterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The steps the wo3 screen tests share: the backend stand-in, a login as 1001, the rights and a work
 * order pulled and stored as the app stores them, the work order screen opened on it as the list opens
 * it, then a drawer entry; camera results supplied the way the platform delivers them.
 */
public final class PictureNotesScreens {
    /**
     * Set by start and read by tests that import it statically, such as the police signature
     * download check. It is only valid between start and stop.
     */
    static BackendServer server;

    /**
     * Call before open. Each test that calls this must call stop afterwards, so the next test gets
     * a new backend.
     */
    public static void start() throws Exception {
        server = UiTestSupport.startBackend();
        // the screens' database tasks run at once, in order, on the thread that starts them
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Starts online so the sync in open can reach the backend.
        online(true);
    }

    /**
     * Besides stopping the server, this clears the base URL property and resets the client
     * factory, so the next start does not carry this server's settings.
     */
    public static void stop() {
        server.stop();
        System.clearProperty("hssapp.baseUrl");
        RetrofitFactory.reset();
    }

    /**
     * Online means the active network reports a Wi-Fi transport. Offline keeps the same network
     * but gives it capabilities with no transport at all.
     */
    static void online(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Logs in as 1001, loads the screen rights, pulls WO and stores it; then opens it and the drawer entry navId. */
    public static WorkOrderActivity open(int navId) throws Exception {
        List<Object[]> reports = new ArrayList<>();
        DataReadyCallback callback = (type, success, message, code) -> reports.add(new Object[]{type, success, message});
        Context context = RuntimeEnvironment.getApplication();
        UiTestSupport.login("1001");
        SyncLoader loader = new SyncLoader(callback, context);
        loader.loadScreens();
        loader.syncInfo();
        // loadScreens and syncInfo each report once. Two reports mean both have finished, in
        // whichever order they came.
        UiTestSupport.waitFor(() -> reports.size() == 2);
        // The third field of the SYNC_INFO report holds the pulled orders as a JSON array. get()
        // fails the test if that report never came.
        String orders = (String) reports.stream().filter(r -> r[0] == RequestType.SYNC_INFO).findFirst().get()[2];
        for (WorkOrderResponseItem order : new Gson().fromJson(orders, WorkOrderResponseItem[].class)) {
            // Only the fixture order is stored. Any other pulled order is skipped.
            if (order.getWoNo().equals(WoFixture.WO)) {
                boolean[] saved = {false};
                new WorkOrderSaveTask(WoFixture.WO, order, true, true, () -> saved[0] = true).execute();
                // The override in start runs the task at once, but the wait still confirms that
                // its callback fired.
                UiTestSupport.waitFor(() -> saved[0]);
            }
        }
        // The screen is opened on the record read back from the database, not on the pulled JSON.
        WorkOrderActivity activity = WoFixture.open(WoFixture.db().contactInfoDao().getByWoNo(WoFixture.WO));
        WoFixture.show(activity, navId);
        return activity;
    }

    /** Grants the permissions and lets Dexter's own activity run the request the screen made (Dexter asks
     * nothing once they are granted). */
    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // A permission request starts Dexter's activity. If nothing was started, no request was
        // made, and only settling is left.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (request != null) {
            // Any other started activity means the screen did something other than ask for
            // permissions.
            assertTrue(request.getComponent().getClassName().equals(DexterActivity.class.getName()));
            Robolectric.buildActivity(DexterActivity.class, request).setup();
        }
        UiTestSupport.settle();
    }

    /** Camera button, camera entry of the photo sheet, permission, then the picture the camera app writes. */
    static void takePhoto(Activity activity, View screen) throws Exception {
        UiTestSupport.click(screen, R.id.imageButtonCamera);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_btn_add_photo_camera).performClick();
        UiTestSupport.settle();
        grant(android.Manifest.permission.CAMERA);
        photoTaken(activity);
    }

    /** The camera app the screen started writes its picture and returns. */
    static void photoTaken(Activity activity) throws Exception {
        // The camera intent is taken first because the result has to be delivered against that
        // same intent.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picture is written before the result arrives, so the file exists when the screen
        // handles RESULT_OK.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(activity.getFilesDir(), "tempPhoto.png"));
        // The result carries an empty intent. The picture travels only through the file.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        UiTestSupport.settle();
    }

    /** A file viewer is installed, so opening a stored file starts it. */
    static void viewerInstalled() throws Exception {
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.View");
        // A VIEW filter with the default category and the content scheme lets an implicit view
        // intent for a content URI resolve to this activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    /** A dialog with buttons is up (not only the loading indicator). */
    static boolean alertShowing() {
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is itself an AlertDialog, so the latest alert dialog can be the loading
        // indicator. It is excluded here.
        return dialog != null && dialog.isShowing() && !(dialog instanceof android.app.ProgressDialog);
    }
}
