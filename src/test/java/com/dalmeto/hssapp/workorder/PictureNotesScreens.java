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
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.backend.BackendServer;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.model.workorderlist.WorkOrderResponseItem;
import com.dalmeto.hssapp.network.RetrofitFactory;
import com.dalmeto.hssapp.sync.LoginPresenter;
import com.dalmeto.hssapp.sync.SyncLoader;
import com.dalmeto.hssapp.task.WorkOrderSaveTask;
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
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The steps the wo3 screen tests share: the backend stand-in, a login as 1001, the rights and a work
 * order pulled and stored as the app stores them, the work order screen opened on it as the list opens
 * it, then a drawer entry; camera results supplied the way the platform delivers them.
 */
public final class PictureNotesScreens {
    static final String WO = "WO-24001";
    static BackendServer server;

    static AppDatabase db() {
        return AppDatabaseHolder.getInstance().database;
    }

    public static void start() throws Exception {
        Field instance = AppDatabaseHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AccessCache.entries = null;
        // FileProvider keeps the files directory of the first test it served
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        // the screens' database tasks run at once, in order, on the thread that starts them
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = BackendServer.start(0);
        System.setProperty("hssapp.baseUrl", server.baseUrl());
        RetrofitFactory.reset();
        online(true);
    }

    public static void stop() {
        server.stop();
        System.clearProperty("hssapp.baseUrl");
        RetrofitFactory.reset();
    }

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
        new LoginPresenter(context, callback).performLogin("1001", "Test@1234");
        await(() -> reports.size() == 1);
        SyncLoader loader = new SyncLoader(callback, context);
        loader.loadScreens();
        loader.syncInfo();
        await(() -> reports.size() == 3);
        String orders = (String) reports.stream().filter(r -> r[0] == RequestType.SYNC_INFO).findFirst().get()[2];
        for (WorkOrderResponseItem order : new Gson().fromJson(orders, WorkOrderResponseItem[].class)) {
            if (order.getWoNo().equals(WO)) {
                boolean[] saved = {false};
                new WorkOrderSaveTask(WO, order, true, true, () -> saved[0] = true).execute();
                await(() -> saved[0]);
            }
        }
        Intent intent = new Intent(context, WorkOrderActivity.class)
                .putExtra("workOrder", new Gson().toJson(db().vendorDao().getContact(WO)));
        WorkOrderActivity activity = Robolectric.buildActivity(WorkOrderActivity.class, intent).setup().get();
        settle();
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(navId));
        settle();
        return activity;
    }

    static Fragment screen(WorkOrderActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Lets the clock pass the screens' 500 ms tap guard and runs what the main thread has queued. */
    static void settle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static void click(View root, int id) {
        settle();
        root.findViewById(id).performClick();
        settle();
    }

    /** Grants the permissions and lets Dexter's own activity run the request the screen made (Dexter asks
     * nothing once they are granted). */
    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (request != null) {
            assertTrue(request.getComponent().getClassName().equals(DexterActivity.class.getName()));
            Robolectric.buildActivity(DexterActivity.class, request).setup();
        }
        settle();
    }

    /** Camera button, camera entry of the photo sheet, permission, then the picture the camera app writes. */
    static void takePhoto(Activity activity, View screen) throws Exception {
        click(screen, R.id.imageButtonCamera);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_btn_add_photo_camera).performClick();
        settle();
        grant(android.Manifest.permission.CAMERA);
        photoTaken(activity);
    }

    /** The camera app the screen started writes its picture and returns. */
    static void photoTaken(Activity activity) throws Exception {
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(activity.getFilesDir(), "tempPhoto.png"));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        settle();
    }

    /** A file viewer is installed, so opening a stored file starts it. */
    static void viewerInstalled() throws Exception {
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    /** The message of the latest alert, which is then answered with its button (or closed). */
    static String alert(int button) {
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        if (button != 0) {
            dialog.getButton(button).performClick();
        } else {
            dialog.dismiss();
        }
        settle();
        return message;
    }

    /** A dialog with buttons is up (not only the loading indicator). */
    static boolean alertShowing() {
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() && !(dialog instanceof android.app.ProgressDialog);
    }

    static RecyclerView.ViewHolder row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }
}
