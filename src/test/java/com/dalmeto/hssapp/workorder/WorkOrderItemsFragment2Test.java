/*
 * Drives the work order items screen through Robolectric to check delivery items and their
 * attached equipment end to end. Each test first calls openDeliveryDialog, which opens the
 * activity on the items tab and stores the activity and the screen's root view in fields that
 * later steps reuse. Dialogs are found by tag through dialogView, which the tests expect to return
 * null once a dialog is dismissed. Results are read back both from the rows shown on screen and
 * from the database DAOs for the fixture work order WO.
 */
package com.dalmeto.hssapp.workorder;

import static com.dalmeto.hssapp.ui.UiTestSupport.click;
import static com.dalmeto.hssapp.ui.UiTestSupport.settle;
import static com.dalmeto.hssapp.ui.UiTestSupport.waitFor;
import static com.dalmeto.hssapp.workorder.ItemsScreens.count;
import static com.dalmeto.hssapp.workorder.ItemsScreens.dialogView;
import static com.dalmeto.hssapp.workorder.ItemsScreens.rowText;
import static com.dalmeto.hssapp.workorder.ItemsScreens.select;
import static com.dalmeto.hssapp.workorder.ItemsScreens.type;
import static com.dalmeto.hssapp.workorder.WoFixture.WO;
import static com.dalmeto.hssapp.workorder.WoFixture.alert;
import static com.dalmeto.hssapp.workorder.WoFixture.db;
import static com.dalmeto.hssapp.workorder.WoFixture.row;
import static com.dalmeto.hssapp.workorder.WoFixture.screen;
import static com.dalmeto.hssapp.workorder.WoFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.db.entity.DeliveryItem;
import com.dalmeto.hssapp.ui.UiTestSupport;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.dalmeto.hssapp.view.workorder.WorkOrderItemsFragment2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkOrderItemsFragment2Test {

    /**
     * Runs after every test, so each one ends by closing the database through the shared support
     * helper.
     */
    @After
    public void closeDatabase() throws Exception {
        UiTestSupport.closeDatabase();
    }

    /**
     * Fragment tags handed to dialogView to find the delivery item dialog and the equipment picker
     * opened from it.
     */
    private static final String ITEM = "DeliveryItemsDialogFragment";
    private static final String EQUIPMENT = "EquipmentsDialogFragment";
    /**
     * Set by openDeliveryDialog. The screen field keeps the items fragment's view so tests can
     * check its list after the dialog closes.
     */
    private WorkOrderActivity activity;
    private View screen;

    /**
     * Opens the activity for the given job type on the items tab and checks that the fragment
     * shown is WorkOrderItemsFragment2 with itemsMode equal to 3. It then taps the add button and
     * returns the delivery item dialog's view.
     */
    private View openDeliveryDialog(String jobType) throws Exception {
        activity = ItemsScreens.open(jobType, R.id.nav_items);
        assertTrue(screen(activity) instanceof WorkOrderItemsFragment2);
        assertEquals(3, WorkOrderActivity.itemsMode);
        screen = screen(activity).getView();
        click(screen, R.id.buttonAddItems);
        return dialogView(activity, ITEM);
    }

    /**
     * Opens the equipment picker from the given dialog, picks the spinner entry at position and
     * saves. Callers expect the picker to close and a row to appear when the pick is valid.
     */
    private void addEquipment(View dialog, int position) throws Exception {
        click(dialog, R.id.buttonAddItems);
        View picker = dialogView(activity, EQUIPMENT);
        select(picker, R.id.spinner_equipments, position);
        click(picker, R.id.button_save);
    }

    @Test
    public void deliveryItemWithEquipmentIsAddedEditedAndDeleted() throws Exception {
        View dialog = openDeliveryDialog("Delivery by HSS");
        // Spinner position 1 is expected to fill the description and, after save, to be stored as
        // item id 2 with units id 1.
        select(dialog, R.id.spinnerItemNumber, 1);
        assertEquals("Channelizer drum", text(dialog, R.id.edtDescription));
        select(dialog, R.id.spinnerUnits, 1);
        type(dialog, R.id.edtActQuantity, "10");
        addEquipment(dialog, 1);
        assertNull(dialogView(activity, EQUIPMENT));
        // The equipment row is filled in asynchronously, so the test waits for it before comparing
        // the exact text.
        waitFor(() -> rowText(row(dialog, R.id.recyclerView_items, 0)).contains("Arrow board"));
        assertEquals("Arrow board|AB-101", rowText(row(dialog, R.id.recyclerView_items, 0)));
        click(dialog, R.id.button_save);

        DeliveryItem item = db().deliveryItemsDao().getItems(WO).get(0);
        assertEquals(2, item.itemId);
        assertEquals(1, item.unitsID);
        assertEquals(10.0, item.actualQty, 0);
        // Equipment links are kept per work order and item id, here item 2.
        assertEquals(Collections.singletonList(1), db().equipmentItemDao().getEquipmentIds(WO, 2));
        waitFor(() -> rowText(row(screen, R.id.recyclerView_items, 0)).contains("drum"));
        assertEquals("Channelizer drum\nActual Qty: 10|Barrel", rowText(row(screen, R.id.recyclerView_items, 0)));

        // edit: swap the equipment for another, add a second and change the quantity
        row(screen, R.id.recyclerView_items, 0).performClick();
        settle();
        View edit = dialogView(activity, ITEM);
        assertEquals("10", text(edit, R.id.edtActQuantity));
        assertEquals(1, count(edit, R.id.recyclerView_items));
        // Tapping an equipment row reopens the picker for that entry, and saving position 2
        // replaces it. With the later addition of position 1, the stored ids read 2 then 1.
        row(edit, R.id.recyclerView_items, 0).performClick();
        settle();
        View picker = dialogView(activity, EQUIPMENT);
        select(picker, R.id.spinner_equipments, 2);
        click(picker, R.id.button_save);
        addEquipment(edit, 1);
        type(edit, R.id.edtActQuantity, "12");
        click(edit, R.id.button_save);
        List<DeliveryItem> items = db().deliveryItemsDao().getItems(WO);
        assertEquals(1, items.size());
        assertEquals(12.0, items.get(0).actualQty, 0);
        assertEquals(Arrays.asList(2, 1), db().equipmentItemDao().getEquipmentIds(WO, 2));

        // Reopening the item and tapping cancel in edit mode is expected to delete it, emptying
        // both the table and the on-screen list.
        row(screen, R.id.recyclerView_items, 0).performClick();
        settle();
        click(dialogView(activity, ITEM), R.id.button_cancel);
        assertTrue(db().deliveryItemsDao().getItems(WO).isEmpty());
        assertEquals(0, count(screen, R.id.recyclerView_items));
    }

    @Test
    public void deliveryItemNeedsItemUnitsQuantityAndNoRepeats() throws Exception {
        View dialog = openDeliveryDialog("HSS Pickup");
        // Each save fails on the first missing field in turn: item, then units, then quantity,
        // each checked against the message read by alert(0).
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_item), alert(0));
        select(dialog, R.id.spinnerItemNumber, 1);
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_units), alert(0));
        select(dialog, R.id.spinnerUnits, 2);
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_actual_qty), alert(0));

        click(dialog, R.id.buttonAddItems);
        View picker = dialogView(activity, EQUIPMENT);
        // Saving the picker with nothing chosen is refused.
        click(picker, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_equipment), alert(0));
        click(picker, R.id.close);
        addEquipment(dialog, 2);
        click(dialog, R.id.buttonAddItems);
        picker = dialogView(activity, EQUIPMENT);
        // Picking position 2 again would duplicate the equipment already added, so it is refused
        // and the list keeps one row.
        select(picker, R.id.spinner_equipments, 2);
        click(picker, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_equipment_used), alert(0));
        click(picker, R.id.close);
        assertEquals(1, count(dialog, R.id.recyclerView_items));

        type(dialog, R.id.edtActQuantity, "4");
        click(dialog, R.id.button_save);
        assertEquals(1, db().deliveryItemsDao().getItems(WO).size());
        click(screen, R.id.buttonAddItems);
        dialog = dialogView(activity, ITEM);
        // A second delivery item for the same spinner entry is refused even with valid units and
        // quantity, leaving one stored row.
        select(dialog, R.id.spinnerItemNumber, 1);
        select(dialog, R.id.spinnerUnits, 1);
        type(dialog, R.id.edtActQuantity, "1");
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_item_used), alert(0));
        assertEquals(1, db().deliveryItemsDao().getItems(WO).size());
    }

    @Test
    public void equipmentSaveBeforeTheListLoadsIsRefusedAndClosingThenIsSafe() throws Exception {
        View dialog = openDeliveryDialog("Delivery by HSS");
        // Swapping in a paused executor before the picker opens holds back its background tasks,
        // so the save runs while nothing has loaded.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        click(dialog, R.id.buttonAddItems);
        View picker = dialogView(activity, EQUIPMENT);
        click(picker, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_equipment), alert(0));
        click(picker, R.id.close);
        // Running the held tasks only after the picker is closed checks that their late completion
        // neither reopens it nor adds an equipment row.
        background.runAll();
        settle();
        assertNull(dialogView(activity, EQUIPMENT));
        assertEquals(0, count(dialog, R.id.recyclerView_items));
    }
}
