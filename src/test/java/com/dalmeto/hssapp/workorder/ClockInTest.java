/*
 * Exercises the clock-in section of a work order screen, whose tab fragment hosts entry, edit and
 * history child fragments found through tab(). Tests store an order through WoFixture. Some also
 * write Checkpoint rows for the foreman and crew member 2001 straight through clockInDao before
 * opening the screen, so the section reads them on start. The tests check how many event types the
 * type spinner offers as entries accumulate, and that a submitted entry is saved for both crew
 * members. They also check that an End Job entry at 7:45 is refused, that an edit moves only one
 * member's entry, and that Start Job fills a weather cache row. Only the weather test starts a
 * backend; it stops the backend and clears the base URL in finally.
 */
package com.dalmeto.hssapp.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.TimeEventType;
import com.dalmeto.hssapp.backend.BackendServer;
import com.dalmeto.hssapp.db.entity.Checkpoint;
import com.dalmeto.hssapp.ui.UiTestSupport;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.dalmeto.hssapp.view.workorder.ClockInEditFragment;
import com.dalmeto.hssapp.view.workorder.ClockInFragment;
import com.dalmeto.hssapp.view.workorder.ClockInHistoryFragment;
import com.dalmeto.hssapp.view.workorder.ClockInTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ClockInTest {

    /**
     * Searches the tab fragment's child fragments for one of the given class, failing with an
     * AssertionError naming the class when no child matches.
     */
    private static Fragment tab(WorkOrderActivity activity, Class<?> type) {
        ClockInTabFragment tabs = (ClockInTabFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Returns epoch milliseconds for today at the given local wall-clock time with seconds and
     * milliseconds zeroed, so values compare exactly with times set through hour and minute
     * pickers. For example, today(7, 30) is 07:30:00.000 in the default time zone.
     */
    private static long today(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void firstEntryIsSavedForTheWholeCrewAndUnlocksBreaks() {
        WorkOrderActivity activity = WoFixture.open(WoFixture.storeOrder(1, "Flagging"));
        WoFixture.show(activity, R.id.nav_clock_in);
        Fragment clockIn = tab(activity, ClockInFragment.class);
        Spinner types = clockIn.requireView().findViewById(R.id.spinnerClockInType);
        // With no entries yet only three types are offered, Beginning Shift first.
        assertEquals(3, types.getCount());
        assertEquals(TimeEventType.BeginningShift.label, types.getItemAtPosition(0).toString());

        // Submitting the default selection raises a confirmation dialog, and only its OK saves the
        // entry.
        UiTestSupport.click(clockIn.requireView(), R.id.buttonSubmit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        UiTestSupport.settle();

        // One submit writes one entry for the foreman and one for crew member 2001.
        assertEquals(1, WoFixture.db().clockInDao().getEntries(WoFixture.WO, WoFixture.FOREMAN).size());
        assertEquals(1, WoFixture.db().clockInDao().getEntries(WoFixture.WO, 2001).size());
        // The entry's revision field holds the event type's code.
        assertEquals(TimeEventType.BeginningShift.code, WoFixture.db().clockInDao().getEntries(WoFixture.WO, 2001).get(0).revision);
        // breaks are offered once an entry exists, End Job only after Start Job
        assertEquals(7, types.getCount());
    }

    @Test
    public void endJobBeforeStartJobIsRefusedAndHistoryListsTheEntries() {
        WoFixture.storeOrder(1, "Flagging");
        for (int crew : new int[]{WoFixture.FOREMAN, 2001}) {
            // Three entries per crew member, half an hour apart from 7:00, with codes 5, 6 and 7.
            WoFixture.db().clockInDao().insert(new Checkpoint(WoFixture.WO, crew, today(7, 0), 5, ""));
            WoFixture.db().clockInDao().insert(new Checkpoint(WoFixture.WO, crew, today(7, 30), 6, ""));
            WoFixture.db().clockInDao().insert(new Checkpoint(WoFixture.WO, crew, today(8, 0), 7, ""));
        }
        // The screen is opened from the stored contact info row so that it reads the entries
        // inserted above.
        WorkOrderActivity activity = WoFixture.open(WoFixture.db().contactInfoDao().getByWoNo(WoFixture.WO));
        WoFixture.show(activity, R.id.nav_clock_in);
        Fragment clockIn = tab(activity, ClockInFragment.class);
        Spinner types = clockIn.requireView().findViewById(R.id.spinnerClockInType);
        // With these three entries eight types are offered, with End Job at position 3.
        assertEquals(8, types.getCount());
        assertEquals(TimeEventType.EndJob.label, types.getItemAtPosition(3).toString());
        types.setSelection(3);
        UiTestSupport.settle();

        // the time dialog sets 7:45 AM
        EditText time = clockIn.requireView().findViewById(R.id.edtCurrentDateTime);
        UiTestSupport.click(clockIn.requireView(), R.id.btnEditDateTime);
        // The time dialog is looked up by its tag in the clock-in fragment's manager after click
        // has let it commit.
        DialogFragment dialog = (DialogFragment) clockIn.getFragmentManager().findFragmentByTag("ChangeClockInTimeDialogFragment");
        Spinner hour = dialog.requireView().findViewById(R.id.spinnerHour);
        Spinner minute = dialog.requireView().findViewById(R.id.spinnerMinute);
        // Positions are found by label, so the test does not rely on the order of the picker's
        // lists.
        hour.setSelection(((ArrayAdapter<String>) hour.getAdapter()).getPosition("7"));
        minute.setSelection(((ArrayAdapter<String>) minute.getAdapter()).getPosition("45"));
        ((RadioButton) dialog.requireView().findViewById(R.id.radioAM)).setChecked(true);
        UiTestSupport.click(dialog.requireView(), R.id.button_save);
        // The chosen time must appear in the date-time field before submitting.
        assertNotEquals(-1, time.getText().toString().indexOf("7:45"));

        UiTestSupport.click(clockIn.requireView(), R.id.buttonSubmit);
        assertEquals(activity.getString(R.string.alert_validation_end_job),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refused submit adds nothing, leaving the three rows inserted above.
        assertEquals(3, WoFixture.db().clockInDao().getEntries(WoFixture.WO, 2001).size());

        RecyclerView history = tab(activity, ClockInHistoryFragment.class).requireView().findViewById(R.id.recyclerView);
        // Measuring and laying out a 1000 by 4000 box makes the RecyclerView bind its rows;
        // without layout, findViewHolderForAdapterPosition returns null.
        history.measure(0, 0);
        history.layout(0, 0, 1000, 4000);
        // One row per crew member. The first is the foreman, marked "(F)", with a nested list of
        // that member's three entries.
        assertEquals(2, history.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = history.findViewHolderForAdapterPosition(0);
        assertEquals("Alex Morgan (F)", ((TextView) first.itemView.findViewById(R.id.textViewCrewName)).getText().toString());
        assertEquals(3, ((RecyclerView) first.itemView.findViewById(R.id.recyclerViewTimings)).getAdapter().getItemCount());
    }

    /**
     * Selects the first item whose toString equals the label, then settles so the selection's
     * callbacks run before the next step. A missing label fails the test instead of leaving a
     * wrong selection.
     */
    private static void select(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                UiTestSupport.settle();
                return;
            }
        }
        throw new AssertionError(label + " not offered");
    }

    @Test
    public void editMovesOneEntryOfOneCrewMember() {
        WoFixture.storeOrder(1, "Flagging");
        for (int crew : new int[]{WoFixture.FOREMAN, 2001}) {
            WoFixture.db().clockInDao().insert(new Checkpoint(WoFixture.WO, crew, today(7, 0), 5, ""));
            WoFixture.db().clockInDao().insert(new Checkpoint(WoFixture.WO, crew, today(7, 30), 6, ""));
        }
        WorkOrderActivity activity = WoFixture.open(WoFixture.db().contactInfoDao().getByWoNo(WoFixture.WO));
        WoFixture.show(activity, R.id.nav_clock_in);
        Fragment edit = tab(activity, ClockInEditFragment.class);
        // This picks the crew member whose entries are checked below under number 2001.
        select(edit.requireView().findViewById(R.id.spinnerCrewName), "Pat Kim");
        select(edit.requireView().findViewById(R.id.spinnerClockInType), TimeEventType.BeginningShift.label);
        select(edit.requireView().findViewById(R.id.spinnerHour), "6");
        select(edit.requireView().findViewById(R.id.spinnerMinute), "45");
        ((RadioButton) edit.requireView().findViewById(R.id.radioAM)).setChecked(true);
        // Saving asks for confirmation, and only the OK below writes the change.
        UiTestSupport.click(edit.requireView(), R.id.button_save);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        UiTestSupport.settle();

        // Only 2001's first entry moves to 6:45; the foreman's first entry stays at 7:00.
        assertEquals(today(6, 45), WoFixture.db().clockInDao().getEntries(WoFixture.WO, 2001).get(0).getTimestamp());
        assertEquals(today(7, 0), WoFixture.db().clockInDao().getEntries(WoFixture.WO, WoFixture.FOREMAN).get(0).getTimestamp());
    }

    @Test
    public void startJobRequestsTheWeather() throws Exception {
        BackendServer server = WoFixture.backend();
        try {
            WoFixture.storeOrder(1, "Flagging");
            for (int crew : new int[]{WoFixture.FOREMAN, 2001}) {
                WoFixture.db().clockInDao().insert(new Checkpoint(WoFixture.WO, crew, today(6, 0), 5, ""));
                WoFixture.db().clockInDao().insert(new Checkpoint(WoFixture.WO, crew, today(6, 30), 6, ""));
            }
            WorkOrderActivity activity = WoFixture.open(WoFixture.db().contactInfoDao().getByWoNo(WoFixture.WO));
            WoFixture.show(activity, R.id.nav_clock_in);
            Fragment clockIn = tab(activity, ClockInFragment.class);
            // Start Job is selected after the two inserted entries at 6:00 and 6:30.
            select(clockIn.requireView().findViewById(R.id.spinnerClockInType), TimeEventType.StartJob.label);
            UiTestSupport.click(clockIn.requireView(), R.id.buttonSubmit);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The weather result arrives through the backend and callbacks on the main looper, so
            // the test waits for its cache row under the order number plus "_7".
            UiTestSupport.waitFor(() -> WoFixture.db().weatherCacheDao().getCacheEntry(WoFixture.WO + "_7") != null);
            // The Start Job entry is stored alongside the two inserted entries.
            assertEquals(3, WoFixture.db().clockInDao().getEntries(WoFixture.WO, 2001).size());
            assertNotNull(WoFixture.db().weatherCacheDao().getCacheEntry(WoFixture.WO + "_7"));
        } finally {
            server.stop();
            System.clearProperty("hssapp.baseUrl");
        }
    }
}
