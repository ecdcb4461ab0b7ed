/*
 * Tests the picture-notes screen whose buttonClockIn submits the whole work order, using the
 * backend and helpers in PictureNotesScreens. Online, submit uploads the photo and pushes
 * "woDetails" carrying the notes. The server then marks the order "SUBMITTED", and the local order
 * and photos are removed. Offline, submit stores "SUBMITTEDOFFLINE" in the order's jobType and
 * pushes nothing. Missing data is reported one check at a time, and each warning switches to the
 * screen that supplies it.
 */
package com.dalmeto.hssapp.workorder;

import static com.dalmeto.hssapp.ui.UiTestSupport.click;
import static com.dalmeto.hssapp.ui.UiTestSupport.waitFor;
import static com.dalmeto.hssapp.workorder.PictureNotesScreens.server;
import static com.dalmeto.hssapp.workorder.WoFixture.WO;
import static com.dalmeto.hssapp.workorder.WoFixture.alert;
import static com.dalmeto.hssapp.workorder.WoFixture.db;
import static com.dalmeto.hssapp.workorder.WoFixture.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.db.entity.Checkpoint;
import com.dalmeto.hssapp.db.entity.ImageFile;
import com.dalmeto.hssapp.db.entity.TruckDetail;
import com.dalmeto.hssapp.ui.UiTestSupport;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.dalmeto.hssapp.view.workorder.ClockInTabFragment;
import com.dalmeto.hssapp.view.workorder.PictureNotesFragment;
import com.dalmeto.hssapp.view.workorder.WorkOrderDetailsFragment;
import com.dalmeto.hssapp.view.workorder.WorkOrderItemsFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PictureNotesFragmentTest {

    /**
     * Closes the database UiTestSupport holds once each test has run.
     */
    @After
    public void closeDatabase() throws Exception {
        UiTestSupport.closeDatabase();
    }
    
    private WorkOrderActivity activity;
    private View screen;

    @Before
    public void setUp() throws Exception {
        PictureNotesScreens.start();
        // as a Delivery order opened before leaves it; this Signs order's Items screen is not opened
        WorkOrderActivity.itemsMode = 3;
        activity = PictureNotesScreens.open(R.id.nav_picture_note);
        assertTrue(screen(activity) instanceof PictureNotesFragment);
        screen = screen(activity).getView();
    }

    @After
    public void tearDown() {
        PictureNotesScreens.stop();
    }

    private void endJob() {
        // Inserts a Checkpoint for the order's user at the current time. Without it, submit stops
        // with alert_clock_in_must_warning.
        db().clockInDao().insert(new Checkpoint(WO, activity.workOrder.userId, System.currentTimeMillis(), 8, ""));
    }

    private void notes(String management, String crew) {
        ((EditText) screen.findViewById(R.id.notes_to_management)).setText(management);
        ((EditText) screen.findViewById(R.id.notes_to_crew)).setText(crew);
    }

    @Test
    public void submitUploadsThePhotosAndPushesTheWorkOrder() throws Exception {
        PictureNotesScreens.takePhoto(activity, screen);
        // The pulled order may bring other photos, so the one just taken is picked out by its -1
        // sizeBytes.
        ImageFile photo = db().photoDao().getPhotos(WO).stream().filter(p -> p.sizeBytes == -1L).findFirst().get();
        File stored = new File(activity.getFilesDir(), "notes_picture/" + photo.checksum + ".png");
        assertTrue(stored.exists());
        notes("Lane reopened at 3 pm", "Good work");
        // Answers the yes/no question whose absence stops submit with alert_radio_not_checked.
        click(screen, R.id.radioYes);
        endJob();

        click(screen, R.id.buttonClockIn);
        assertEquals(activity.getString(R.string.alert_submit_wo_message), alert(DialogInterface.BUTTON_POSITIVE));
        // The push arrives first; the test then waits until the activity is finishing or the
        // result alert is up.
        waitFor(() -> !server.pushes.isEmpty());
        waitFor(() -> activity.isFinishing() || PictureNotesScreens.alertShowing());
        assertEquals(activity.getString(R.string.alert_wo_submit_success), alert(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());

        byte[] bytes = Files.readAllBytes(stored.toPath());
        assertTrue(server.uploads.values().stream().anyMatch(upload -> Arrays.equals(bytes, upload.bytes)));
        // Each push is a JSON body. Its "woDetails" carries the order number and the notes typed
        // above.
        JsonObject pushed = server.pushes.get(0).getAsJsonObject("woDetails");
        assertEquals(WO, pushed.get("woNo").getAsString());
        assertTrue(pushed.toString().contains("Lane reopened at 3 pm"));
        assertEquals("SUBMITTED", server.workOrders.get(WO).get("woStatus").getAsString());
        // After a successful submit the order row is deleted locally, together with its photos.
        waitFor(() -> db().contactInfoDao().getByWoNo(WO) == null);
        assertTrue(db().photoDao().getPhotos(WO).isEmpty());
    }


    @Test
    public void offlineSubmitIsSavedForLater() throws Exception {
        notes("Done", "Done");
        click(screen, R.id.radioNo);
        endJob();
        PictureNotesScreens.online(false);
        click(screen, R.id.buttonClockIn);
        // This is the confirmation alert; the offline message only comes after it.
        alert(DialogInterface.BUTTON_POSITIVE);
        waitFor(PictureNotesScreens::alertShowing);
        assertEquals(activity.getString(R.string.alert_saved_offline), alert(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
        assertTrue(server.pushes.isEmpty());
        // The offline state is kept in the stored order's jobType field.
        assertEquals("SUBMITTEDOFFLINE", db().contactInfoDao().getByWoNo(WO).jobType);
    }

    @Test
    public void submitChecksRouteToTheScreenThatFixesThem() throws Exception {
        // With nothing filled in, the first check to fail is the unanswered question.
        click(screen, R.id.buttonClockIn);
        assertEquals(activity.getString(R.string.alert_radio_not_checked), alert(0));

        click(screen, R.id.radioYes);
        click(screen, R.id.buttonClockIn);
        assertEquals(activity.getString(R.string.alert_clock_in_must_warning), alert(DialogInterface.BUTTON_POSITIVE));
        // The clock warning switches the activity to the clock-in screen.
        assertTrue(screen(activity) instanceof ClockInTabFragment);

        endJob();
        // The Checkpoint is added so the clock check passes, and the truck is removed so the truck
        // check is the next to fail.
        db().truckDetailDao().deleteByWoNo(WO);
        // The failed check moved to another screen, so the picture-notes entry is shown again
        // before the next click.
        reopen();
        click(screen, R.id.buttonClockIn);
        assertEquals(activity.getString(R.string.alert_truck_must_assign_warning), alert(DialogInterface.BUTTON_POSITIVE));
        assertTrue(screen(activity) instanceof WorkOrderDetailsFragment);

        // With the signs removed and a truck restored, the items check is the one left to fail for
        // this signs order.
        db().signDao().deleteByWoNo(WO);
        db().truckDetailDao().insert(new TruckDetail(WO, 11, "T-11", 2019, "MA 4411", 1001, "", "", "Alex Morgan", 1, "", true));
        reopen();
        click(screen, R.id.buttonClockIn);
        assertEquals(activity.getString(R.string.alert_no_items_warning), alert(DialogInterface.BUTTON_POSITIVE));
        assertTrue(screen(activity) instanceof WorkOrderItemsFragment);
        // None of the failed checks submitted anything: the order is still stored and no push was
        // made.
        assertNotNull(db().contactInfoDao().getByWoNo(WO));
        assertTrue(server.pushes.isEmpty());
    }

    /**
     * Shows the entry again and refreshes the screen field, since the earlier view belongs to a
     * fragment that was replaced.
     */
    private void reopen() {
        WoFixture.show(activity, R.id.nav_picture_note);
        screen = screen(activity).getView();
    }
}
