/*
 * Drives the home page and the screens it opens through Robolectric against a local backend that
 * is started for each test and stopped after it. Most tests first log in and let the home sync
 * finish through syncedHome, so the database and session preferences hold synced data before the
 * screen under test is built. Each test then acts through clicks, touch events, tab selection and
 * simulated camera or crop results. It checks the outcome in started intents, alert texts, toasts,
 * session preferences, files under the app's files directory and what the backend recorded.
 */
package com.dalmeto.hssapp.ui;

import static com.dalmeto.hssapp.ui.UiTestSupport.click;
import static com.dalmeto.hssapp.ui.UiTestSupport.pressOk;
import static com.dalmeto.hssapp.ui.UiTestSupport.waitFor;
import static com.dalmeto.hssapp.ui.UiTestSupport.waitForDialog;
import static com.dalmeto.hssapp.ui.UiTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.adapter.TruckPhotoAdapter;
import com.dalmeto.hssapp.backend.BackendServer;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.view.MainActivity;
import com.dalmeto.hssapp.view.activity.ChangePasswordActivity;
import com.dalmeto.hssapp.view.activity.HomePageActivity;
import com.dalmeto.hssapp.view.activity.PhoneListActivity;
import com.dalmeto.hssapp.view.activity.ProfileActivity;
import com.dalmeto.hssapp.view.activity.SettingsActivity;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.dalmeto.hssapp.view.activity.WorkOrderListActivity;

import com.soundcloud.android.crop.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Home page sync and tiles, phone list, settings with truck photos, profile, work order list. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * Backend for the current test. Some tests seed its work orders before the sync pulls them,
     * and others read its recorded employees and truck photos after a submit.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The backend must be up before any activity logs in or syncs, which is why it is started
        // in the per-test setup.
        server = UiTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Stopping it after every test keeps one test's seeded or recorded server state out of the
        // next test.
        server.stop();
    }

    /**
     * Logs in as the given employee, builds the home page from the login intent and waits for its
     * sync alert. The alert has to be dismissed here so that a later waitForDialog sees the test's
     * own alert and not this one. Returns the live home activity with synced data stored.
     */
    private HomePageActivity syncedHome(String empId) {
        Intent intent = UiTestSupport.login(empId);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        // waitForDialog returns the shown alert's message, so any sync error message fails this
        // equality at once.
        assertEquals(home.getString(R.string.alert_sync_success), waitForDialog());
        pressOk();
        return home;
    }

    /**
     * Clicks the row bound at an adapter position. It works only for positions that fit in the
     * laid-out box.
     */
    private static void clickRow(RecyclerView list, int position) {
        // Under Robolectric a RecyclerView has no view holders until it is measured and laid out.
        // Without these two calls, findViewHolderForAdapterPosition returns null and the click
        // throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void homeSyncFillsTheTablesAndTilesOpenTheirScreens() {
        HomePageActivity home = syncedHome("1001");
        assertTrue(SessionPrefs.isWoListUpdated());
        assertFalse(AppDatabaseHolder.getInstance().database.phoneListDao().getAll().isEmpty());
        // Drops the activities queued by login and sync, so each waitForStarted below can only
        // match what the click just before it started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(home.findViewById(R.id.button_phone_list));
        waitForStarted(PhoneListActivity.class);
        click(home.findViewById(R.id.button_work_order));
        waitForStarted(WorkOrderListActivity.class);
        click(home.findViewById(R.id.button_settings));
        waitForStarted(SettingsActivity.class);
        // Runs 600 ms of delayed main-looper work before the menu item is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_profile));
        waitForStarted(ProfileActivity.class);
    }

    @Test
    public void roleWithoutAccessGetsTheToast() {
        // Employee 1002's role has no access to settings. The click must show the no-access toast
        // and start nothing.
        HomePageActivity home = syncedHome("1002");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(home.findViewById(R.id.button_settings));
        assertEquals(home.getString(R.string.alert_no_screen_access), ShadowToast.getTextOfLatestToast());
        // The queue was cleared just before the click, so an activity started by the settings tile
        // would make this non-null.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void fromSplashRenewsTheSessionAndSyncsAndStoredOrdersAskToOverride() {
        HomePageActivity first = syncedHome("1001");
        // The token from the first login, kept so the splash path can be shown to replace it.
        String token = SessionPrefs.getTokenId();
        Intent intent = new Intent(first, HomePageActivity.class).putExtra("isFromSplashScreen", true);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        // The dialog is added through the fragment manager after the token renewal, so the test
        // waits for the tag rather than reading it at once.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        assertFalse(token.equals(SessionPrefs.getTokenId()));
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView orders = dialog.getView().findViewById(R.id.recyclerView);
        // The list in the dialog must hold exactly as many rows as the static
        // HomePageActivity.syncedOrders.
        assertEquals(HomePageActivity.syncedOrders.size(), orders.getAdapter().getItemCount());
        click(dialog.getView().findViewById(R.id.button_save));
        assertEquals(home.getString(R.string.alert_sync_success), waitForDialog());
    }

    @Test
    public void phoneListShowsSyncedNumbersAndDials() {
        // The phone list is read from the table the sync filled, so syncedHome has to run before
        // the screen is built.
        syncedHome("1001");
        PhoneListActivity screen = Robolectric.buildActivity(PhoneListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewPhoneList);
        // The adapter is set only once the list has loaded, so its presence marks the load as
        // done.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(AppDatabaseHolder.getInstance().database.phoneListDao().getAll().size(), list.getAdapter().getItemCount());
        clickRow(list, 0);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // A row click starts ACTION_DIAL with a tel: URI rather than placing the call itself.
        assertTrue(dial.getData().toString().startsWith("tel:"));
        // A finger on the row's call icon: the touch goes down the row's views, as on a device.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        View icon = row.findViewById(R.id.imgBtn_call);
        // Sends DOWN then UP at one pixel inside the icon's top-left corner, in row coordinates,
        // with down and event time 0. The row's own dispatch therefore routes the tap to the icon.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, icon.getLeft() + 1, icon.getTop() + 1, 0));
        }
        // The click handler is posted by the touch sequence and runs only when the main looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the call icon must dial the same number as the row click.
        assertEquals(dial.getData(), shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void workOrderListTabsFilterByDayAndARowOpensTheOrder() {
        // Dates are formatted as yyyy-MM-dd with a US locale. Tomorrow is now plus 86,400,000 ms,
        // which is one day. For example, at 2 PM the value lands on the next calendar day.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + 86400000L));
        // The backend orders are changed before syncedHome so that the sync stores them with these
        // dates: two orders for today at 15:00 and one for tomorrow.
        server.workOrders.get("WO-24001").addProperty("woDateTime", today + " 15:00");
        server.workOrders.get("WO-24002").addProperty("woDateTime", today + " 15:00");
        server.workOrders.get("WO-24003").addProperty("woDateTime", tomorrow + " 15:00");
        // The tomorrow order gets distinct location fields so its row can be identified by the
        // location text alone.
        server.workOrders.get("WO-24003").addProperty("jobLocation", "44 Maple Ave, Holyoke, MA");
        server.workOrders.get("WO-24003").addProperty("location", "44 Maple Ave, Holyoke, MA");
        server.workOrders.get("WO-24003").addProperty("notesFrmPrvCrew", "Cones stacked behind the gate");
        syncedHome("1001");
        WorkOrderListActivity screen = Robolectric.buildActivity(WorkOrderListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview_workorder_list);
        // The first tab shown holds the two orders dated today.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        screen.<com.google.android.material.tabs.TabLayout>findViewById(R.id.tabs).getTabAt(2).select();
        // Tab 2 filters down to the single order dated tomorrow and shows the tomorrow subtitle.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(screen.getString(R.string.subtitle_schedules_tomorrow), ((TextView) screen.findViewById(R.id.textViewSubtitle)).getText().toString());
        screen.<com.google.android.material.tabs.TabLayout>findViewById(R.id.tabs).getTabAt(0).select();
        // Tab 0 matches none of the three dates. Switching back to tab 2 then checks that the
        // filter is applied again rather than kept from the first selection.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        screen.<com.google.android.material.tabs.TabLayout>findViewById(R.id.tabs).getTabAt(2).select();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        clickRow(list, 0);
        TextView location = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewLocation);
        assertEquals("44 Maple Ave, Holyoke, MA", location.getText().toString());
        // Opening a row starts WorkOrderActivity with the order passed as a "workOrder" string
        // extra that includes its number.
        Intent open = waitForStarted(WorkOrderActivity.class);
        assertTrue(open.getStringExtra("workOrder").contains("WO-24003"));
    }

    @Test
    public void profileShowsThePulledProfileAndLogsOut() {
        // The name appears only after the stored or fetched profile is bound. Logout then returns
        // to MainActivity, clears the logged-in flag and keeps the employee id.
        syncedHome("1001");
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView name = screen.findViewById(R.id.textViewName);
        waitFor(() -> "Alex Morgan".contentEquals(name.getText()));
        click(screen.findViewById(R.id.buttonChangePassword));
        waitForStarted(ChangePasswordActivity.class);
        click(screen.findViewById(R.id.buttonLogout));
        waitForStarted(MainActivity.class);
        assertFalse(SessionPrefs.isLoggedIn());
        assertEquals("1001", SessionPrefs.getEmpId());
    }

    @Test
    public void profileWithNothingCachedShowsTheFetchedProfile() {
        // Logs in without syncing and then blanks the cached profile, so the screen has to fetch
        // the profile itself before the name can show.
        UiTestSupport.login("1001");
        SessionPrefs.saveProfileInfo("");  // as when the profile fetch at login failed
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView name = screen.findViewById(R.id.textViewName);
        waitFor(() -> "Alex Morgan".contentEquals(name.getText()));
        assertEquals(View.VISIBLE, name.getVisibility());
    }

    @Test
    public void profileResetClearsSettingsAndFiles() {
        syncedHome("1001");
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        click(screen.findViewById(R.id.buttonReset));
        UiTestSupport.waitForDatabaseClear();
        waitForStarted(MainActivity.class);
        assertEquals("", SessionPrefs.getEmpId());
        assertFalse(new File(screen.getFilesDir(), "profile_pic").exists());
    }

    @Test
    public void profileEditUploadsAPhotoAndPushesTheChangedProfile() throws Exception {
        syncedHome("1001");
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.buttonEditProfile).isShown());
        click(screen.findViewById(R.id.buttonEditProfile));
        Spinner providers = screen.findViewById(R.id.spinnerProvider);
        waitFor(() -> providers.getAdapter() != null && providers.getAdapter().getCount() > 1);

        // Permission is granted before the photo click, so the camera choice on the photo sheet
        // goes straight to ACTION_IMAGE_CAPTURE.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(screen.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.imageViewProfileEdit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_add_photo_camera));
        Intent camera = UiTestSupport.waitForStarted(i -> MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction()));
        // Stands in for the camera's output: a 40x40 PNG written as tempPhoto.png in the files
        // directory before the capture result is delivered.
        try (FileOutputStream out = new FileOutputStream(new File(screen.getFilesDir(), "tempPhoto.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // The crop screen's RESULT_OK is what ends the upload. The photo is then kept as
        // profile_pic/<employee id>.png.
        shadowOf(screen).receiveResult(UiTestSupport.waitForStarted(CropImageActivity.class), Activity.RESULT_OK, null);
        assertEquals(screen.getString(R.string.alert_profile_image_success), waitForDialog());
        assertTrue(new File(screen.getFilesDir(), "profile_pic/1001.png").exists());
        pressOk();

        UiTestSupport.type(screen, R.id.edtMob, "4135550199");
        UiTestSupport.type(screen, R.id.edtCity, "Holyoke");
        // The two-digit zip is refused with alert_zip and nothing is pushed. After the five-digit
        // zip, the backend's employee 1001 holds the new city.
        UiTestSupport.type(screen, R.id.edtZip, "12");
        click(screen.findViewById(R.id.buttonSubmit));
        assertEquals(screen.getString(R.string.alert_zip), waitForDialog());
        pressOk();
        UiTestSupport.type(screen, R.id.edtZip, "01040");
        click(screen.findViewById(R.id.buttonSubmit));
        assertEquals(screen.getString(R.string.alert_profile_upload_success), waitForDialog());
        assertEquals("Holyoke", server.employees.get("1001").get("city").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding: a missing file gives no bitmap
    public void settingsTruckPhotosTakesEverySideAndSubmits() throws Exception {
        syncedHome("1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        clickRow(screen.findViewById(R.id.recyclerViewSettings), 0);
        Spinner trucks = screen.findViewById(R.id.spinnerTruckNo);
        // Row 0 of the settings list opens the truck photo screen. The truck spinner needs more
        // than one entry before index 1 can be selected.
        waitFor(() -> trucks.getAdapter() != null && trucks.getAdapter().getCount() > 1);
        trucks.setSelection(1);
        RecyclerView slots = screen.findViewById(R.id.recyclerViewPhotos);
        TruckPhotoAdapter adapter = (TruckPhotoAdapter) slots.getAdapter();
        // Choosing a truck yields six photo slots, one for each side.
        waitFor(() -> adapter.getItemCount() == 6);
        // a camera answer with no readable photo stores nothing and takes the loading dialog away
        clickRow(slots, 0);
        // The capture result arrives with no tempPhoto.png written for it.
        shadowOf(screen).receiveResult(UiTestSupport.waitForStarted(i -> MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction())), Activity.RESULT_OK, null);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(adapter.photos.get(0));
        for (int side = 0; side < 6; side++) {
            // A copy of the loop index, because the waitFor lambda needs an effectively final
            // value.
            int taken = side;
            clickRow(slots, side);
            Intent camera = UiTestSupport.waitForStarted(i -> MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction()));
            // Each side gets a fresh 40x30 PNG written before its capture result, because the
            // screen reads the same temp file for every side.
            try (FileOutputStream out = new FileOutputStream(new File(screen.getFilesDir(), "tempPhoto.png"))) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
            waitFor(() -> adapter.photos.get(taken) != null);
        }
        click(screen.findViewById(R.id.buttonSubmit));
        assertEquals(screen.getString(R.string.alert_truck_photo_submit_success), waitForDialog());
        // One submit makes one backend entry holding all six side photos.
        assertEquals(1, server.truckPhotos.size());
        assertEquals(6, server.truckPhotos.values().iterator().next().size());
    }
}
