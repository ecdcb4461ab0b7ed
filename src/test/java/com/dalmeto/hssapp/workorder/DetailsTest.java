/*
 * Tests the work order details screen: each test stores one order through WoFixture, adds the
 * cache, clock-in or master rows it needs, opens WorkOrderActivity and works on the fragment in
 * R.id.container. The checks cover the order's texts and weather, how a clock-in disables
 * cancelling, the truck and equipment dialogs, and an equipment save attempted while the dialog's
 * background list load is held back. Results are read from the view and from the truck detail
 * table.
 */
package com.dalmeto.hssapp.workorder;

import static com.dalmeto.hssapp.workorder.WoFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.db.entity.CacheEntry;
import com.dalmeto.hssapp.db.entity.Checkpoint;
import com.dalmeto.hssapp.db.entity.EquipmentMaster;
import com.dalmeto.hssapp.db.entity.Truck;
import com.dalmeto.hssapp.db.entity.TruckDetail;
import com.dalmeto.hssapp.ui.UiTestSupport;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Test
    public void detailsShowTheOrderTextsAndStoredWeather() {
        WoFixture.storeOrder(1, "Flagging");
        // A weather cache row for the order. The test expects its "72" as the temperature and
        // "Springfield" as the location.
        WoFixture.db().weatherCacheDao().insert(new CacheEntry(WoFixture.WO, "Sunny", "07:00 AM", "", "72", "Springfield"));
        WorkOrderActivity activity = WoFixture.open(WoFixture.db().contactInfoDao().getByWoNo(WoFixture.WO));
        View details = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        assertEquals("Bring extra cones", text(details, R.id.textViewNotes));
        assertEquals("Meet at the shop", text(details, R.id.textViewDirection));
        assertEquals("Signs left at the corner", text(details, R.id.textViewPreviousNotesCrew));
        assertEquals("72", text(details, R.id.textViewTemp));
        assertEquals("Springfield", text(details, R.id.textViewLocation));
        // With no clock-in stored, the job can still be cancelled.
        assertTrue(details.findViewById(R.id.buttonCancelJob).isEnabled());
    }

    @Test
    public void withoutWeatherTheJobLocationShowsAndAClockedInJobCannotBeCancelled() {
        WoFixture.storeOrder(1, "Flagging");
        // A clock-in row for the foreman at the current time marks the job as started, and the
        // cancel button must then be disabled.
        WoFixture.db().clockInDao().insert(new Checkpoint(WoFixture.WO, WoFixture.FOREMAN, System.currentTimeMillis(), 5, ""));
        WorkOrderActivity activity = WoFixture.open(WoFixture.db().contactInfoDao().getByWoNo(WoFixture.WO));
        View details = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        // With no cached weather, the location falls back to the order's job location and the
        // temperature type shows the connection alert.
        assertEquals("Springfield, MA", text(details, R.id.textViewLocation));
        assertEquals(activity.getString(R.string.alert_weather_connection), text(details, R.id.textViewTemperatureType));
        assertFalse(details.findViewById(R.id.buttonCancelJob).isEnabled());
    }

    @Test
    public void trucksAndEquipmentAreAddedOnceEach() {
        WoFixture.storeOrder(1, "Flagging");
        // Two truck masters and one equipment master give the dialogs' spinners something to pick
        // beyond position 0.
        WoFixture.db().truckMastersDao().insertAll(Arrays.asList(new Truck("T-11", "Truck", "MA 4411", 11), new Truck("T-12", "Truck", "MA 4412", 12)));
        WoFixture.db().equipmentMasterDao().insertAll(Collections.singletonList(new EquipmentMaster(31, "EQ-31", "Arrow board")));
        WorkOrderActivity activity = WoFixture.open(WoFixture.db().contactInfoDao().getByWoNo(WoFixture.WO));
        Fragment details = activity.getSupportFragmentManager().findFragmentById(R.id.container);

        // The same truck at index 1 with the driver at index 2 is saved twice. The second save
        // must be refused with alert_truck_used, so one row remains.
        for (int attempt = 0; attempt < 2; attempt++) {
            UiTestSupport.click(details.requireView(), R.id.buttonAddTruck);
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MaterialsDialogFragment");
            ((Spinner) dialog.requireView().findViewById(R.id.spinnerTruckNo)).setSelection(1);
            ((Spinner) dialog.requireView().findViewById(R.id.spinnerDriver)).setSelection(2);
            UiTestSupport.click(dialog.requireView(), R.id.button_save);
        }
        assertEquals(activity.getString(R.string.alert_truck_used),
                org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        List<TruckDetail> trucks = WoFixture.db().truckDetailDao().getTrucks(WoFixture.WO);
        assertEquals(1, trucks.size());
        assertEquals("T-11", trucks.get(0).number);
        // The driver chosen in the spinner is stored as the truck row's crewName.
        assertEquals("Pat Kim", trucks.get(0).crewName);

        UiTestSupport.click(details.requireView(), R.id.buttonAddEquipments);
        DialogFragment equipment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("EquipmentDetailsDialogFragment");
        assertNotNull(equipment);
        ((Spinner) equipment.requireView().findViewById(R.id.spinner_equipments)).setSelection(1);
        // The equipment selection's listener fills the description field only once queued work
        // runs.
        UiTestSupport.settle();
        assertEquals("Arrow board", text(equipment.requireView(), R.id.edtDescription));
        UiTestSupport.click(equipment.requireView(), R.id.button_save);
        assertEquals("EQ-31", WoFixture.db().truckDetailDao().getEquipment(WoFixture.WO).get(0).number);
        // The details lists refresh after the saves, so the test settles before counting one truck
        // row and one equipment row.
        UiTestSupport.settle();
        assertEquals(1, ((RecyclerView) details.requireView().findViewById(R.id.recyclerViewTrucklist)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) details.requireView().findViewById(R.id.recyclerView_equipment)).getAdapter().getItemCount());
    }

    @Test
    public void equipmentSaveBeforeTheListLoadsIsRefusedAndClosingThenIsSafe() {
        WoFixture.storeOrder(1, "Flagging");
        WoFixture.db().equipmentMasterDao().insertAll(Collections.singletonList(new EquipmentMaster(31, "EQ-31", "Arrow board")));
        WorkOrderActivity activity = WoFixture.open(WoFixture.db().contactInfoDao().getByWoNo(WoFixture.WO));
        Fragment details = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Queued AsyncTasks are held by this executor until runAll. The equipment dialog opened
        // next therefore has no list loaded when save is pressed.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        UiTestSupport.click(details.requireView(), R.id.buttonAddEquipments);
        DialogFragment equipment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("EquipmentDetailsDialogFragment");
        UiTestSupport.click(equipment.requireView(), R.id.button_save);
        // A save with nothing loaded to choose from is refused with alert_equipment.
        assertEquals(activity.getString(R.string.alert_equipment), WoFixture.alert(0));
        UiTestSupport.click(equipment.requireView(), R.id.close);
        // Runs the held list load only after the dialog was closed. The test expects no dialog
        // fragment to remain and no equipment to be stored.
        background.runAll();
        UiTestSupport.settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("EquipmentDetailsDialogFragment"));
        assertTrue(WoFixture.db().truckDetailDao().getEquipment(WoFixture.WO).isEmpty());
    }
}
