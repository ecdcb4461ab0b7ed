/*
 * Tests a work order's signature screen. One test draws a customer signature, sets the rating and
 * switches, and checks they are stored with a non-empty image once the screen is left, and that
 * the tick is shown again on return. Another adds, edits and deletes police signatures, first
 * downloading a stored signature's missing image from the backend. A third rejects police times
 * before the crew report time or out of order. Each test opens the signature drawer entry and
 * waits for the stored police signature's tick, then stops the screens.
 */
package com.dalmeto.hssapp.workorder;

import static com.dalmeto.hssapp.ui.UiTestSupport.click;
import static com.dalmeto.hssapp.ui.UiTestSupport.settle;
import static com.dalmeto.hssapp.ui.UiTestSupport.waitFor;
import static com.dalmeto.hssapp.workorder.PictureNotesScreens.server;
import static com.dalmeto.hssapp.workorder.WoFixture.WO;
import static com.dalmeto.hssapp.workorder.WoFixture.alert;
import static com.dalmeto.hssapp.workorder.WoFixture.db;
import static com.dalmeto.hssapp.workorder.WoFixture.screen;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.db.entity.CustomerSignEntity;
import com.dalmeto.hssapp.db.entity.PoliceSignEntity;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.dalmeto.hssapp.view.workorder.SignatureFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignatureFragmentTest {
    private WorkOrderActivity activity;
    private View screen;

    @Before
    public void setUp() throws Exception {
        PictureNotesScreens.start();
        activity = PictureNotesScreens.open(R.id.nav_signature);
        assertTrue(screen(activity) instanceof SignatureFragment);
        screen = screen(activity).getView();
        // the stored police signature is listed
        waitFor(() -> screen.findViewById(R.id.imageViewTick1).getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        PictureNotesScreens.stop();
    }

    /**
     * Dialogs are found by fragment tag; an absent tag gives a NullPointerException and a fragment
     * of another type fails the cast.
     */
    private View dialog(String tag) {
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Draws a stroke on the signature pad and saves it. */
    private void sign() {
        View pad = dialog("CustomerSignatureDialogFragment");
        // The drawing view is the first child of the edt container; the down, move and up events
        // from (20,20) to (80,50) draw one stroke, so the pad has something to save.
        View canvas = ((ViewGroup) pad.findViewById(R.id.edt)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 80, 50, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 80, 50, 0));
        // The pad dialog found under the customer tag is used for police signatures as well, so
        // sign() also serves the police form.
        click(pad, R.id.button_save);
    }

    private void leave() {
        // Leaving goes through the drawer to the details screen; the customer test expects its
        // data to be stored by this switch.
        WoFixture.show(activity, R.id.nav_wo_details);
    }

    @Test
    public void customerSignatureIsStoredWhenTheScreenIsLeft() throws Exception {
        click(screen, R.id.buttonCustomerSign);
        sign();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageViewTick).getVisibility());
        ((RatingBar) screen.findViewById(R.id.ratingBar)).setRating(4);
        ((Switch) screen.findViewById(R.id.switchJobCompleted)).setChecked(true);
        ((Switch) screen.findViewById(R.id.switchConfirmed)).setChecked(true);
        leave();

        // Storage happens after the switch and is polled; the row must exist and its fileId must
        // equal -1.
        waitFor(() -> db().customerSignDao().getByWoNo(WO) != null && db().customerSignDao().getByWoNo(WO).fileId == -1);
        CustomerSignEntity sign = db().customerSignDao().getByWoNo(WO);
        assertEquals(4, sign.jobRating);
        assertTrue(sign.jobCompleted && sign.resiEnggConfirm);
        // The image is stored as signature/<imageName>.png under the app's files directory and
        // must be non-empty.
        assertTrue(new File(activity.getFilesDir(), "signature/" + sign.imageName + ".png").length() > 0);
        // Reselecting the drawer entry builds the screen anew, so the tick must come from stored
        // data rather than the old view.
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_signature));
        settle();
        assertEquals(View.VISIBLE, screen(activity).getView().findViewById(R.id.imageViewTick).getVisibility());
    }

    /** Picks a date and a time of day through the screen's pickers. */
    private void pick(View form, int dateField, int timeField, int dayOffset, int hour) {
        // dayOffset counts calendar days from today (0 is today, 1 tomorrow); Calendar.add rolls
        // month and year, and the time is set to minute 0 of hour, so 8 means 08:00.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, dayOffset);
        click(form, dateField);
        // Each picker is the latest dialog right after its field is clicked, and its positive
        // button confirms the value.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(form, timeField);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private List<PoliceSignEntity> policeSigns() {
        return db().policeSignDao().getSigns(WO);
    }

    @Test
    public void policeSignaturesAreAddedEditedAndDeleted() throws Exception {
        // the stored signature's image is missing here, so opening it downloads it
        assertEquals(1, policeSigns().size());
        click(screen, R.id.buttonPolice1);
        PoliceSignEntity stored = policeSigns().get(0);
        File downloaded = new File(activity.getFilesDir(), "signature/" + stored.signatureImageName + ".png");
        waitFor(downloaded::exists);
        // The downloaded bytes must equal the attachment the backend holds under the stored
        // entry's fileId.
        assertArrayEquals(server.attachments.get(stored.fileId).bytes, Files.readAllBytes(downloaded.toPath()));
        click(dialog("PoliceSignatureDialogFragment"), R.id.close);

        click(screen, R.id.buttonPolice2);
        View form = dialog("PoliceSignatureDialogFragment");
        ((EditText) form.findViewById(R.id.policeName)).setText("Officer Reyes");
        ((EditText) form.findViewById(R.id.agencyName)).setText("State Police");
        // Tomorrow from 08:00 to 10:00 lies after today's crew report time and runs forward, so
        // this entry passes validation.
        pick(form, R.id.startDate, R.id.fromTime, 1, 8);
        pick(form, R.id.endDate, R.id.toTime, 1, 10);
        // Clicking edt opens the pad; sign() saves the stroke, then the form's own save stores the
        // police entry.
        click(form, R.id.edt);
        sign();
        click(form, R.id.button_save);
        waitFor(() -> policeSigns().size() == 2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageViewTick2).getVisibility());
        PoliceSignEntity added = policeSigns().get(1);
        assertEquals("State Police", added.agencyName);
        assertTrue(new File(activity.getFilesDir(), "signature/" + added.signatureImageName + ".png").exists());

        // Reopening the second entry edits it; the unchanged idIncrement shows the row was updated
        // in place rather than added again.
        click(screen, R.id.buttonPolice2);
        form = dialog("PoliceSignatureDialogFragment");
        ((EditText) form.findViewById(R.id.agencyName)).setText("County Sheriff");
        click(form, R.id.button_save);
        waitFor(() -> policeSigns().get(1).agencyName.equals("County Sheriff"));
        assertEquals(2, policeSigns().size());
        assertEquals("County Sheriff", policeSigns().get(1).agencyName);
        assertEquals(added.idIncrement, policeSigns().get(1).idIncrement);

        // In the police dialog the cancel button deletes the entry: the count drops back to 1 and
        // the second tick is hidden.
        click(screen, R.id.buttonPolice2);
        click(dialog("PoliceSignatureDialogFragment"), R.id.button_cancel);
        assertEquals(1, policeSigns().size());
        assertEquals(View.GONE, screen.findViewById(R.id.imageViewTick2).getVisibility());
    }

    @Test
    public void policeTimesMustFollowTheCrewReportTimeAndEachOther() throws Exception {
        click(screen, R.id.buttonPolice2);
        View form = dialog("PoliceSignatureDialogFragment");
        ((EditText) form.findViewById(R.id.policeName)).setText("Officer Reyes");
        ((EditText) form.findViewById(R.id.agencyName)).setText("State Police");
        click(form, R.id.edt);
        sign();
        // the crew reports at 06:00 today
        pick(form, R.id.startDate, R.id.fromTime, 0, 5);
        pick(form, R.id.endDate, R.id.toTime, 0, 9);
        click(form, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_crew_report_time_diff), alert(0));
        pick(form, R.id.startDate, R.id.fromTime, 0, 10);
        click(form, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_time_diff), alert(0));
        assertEquals(1, policeSigns().size());
    }
}
