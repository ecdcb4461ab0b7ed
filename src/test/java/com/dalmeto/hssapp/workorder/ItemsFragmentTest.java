/*
 * Tests the "other items" screen that WorkOrderActivity opens for an order whose job type is
 * neither signs nor delivery. ItemsScreens stores the order with the master lists, opens the
 * nav_items entry and supplies the typing, dialog and row helpers. One test adds an item through
 * OtherItemsDialogFragment, toggles its print flag, edits its quantity and deletes it. The other
 * checks that saving asks in turn for quantity, unit and description. The database UiTestSupport
 * holds is closed after each test.
 */
package com.dalmeto.hssapp.workorder;

import static com.dalmeto.hssapp.ui.UiTestSupport.click;
import static com.dalmeto.hssapp.ui.UiTestSupport.settle;
import static com.dalmeto.hssapp.ui.UiTestSupport.waitFor;
import static com.dalmeto.hssapp.workorder.ItemsScreens.count;
import static com.dalmeto.hssapp.workorder.ItemsScreens.dialogView;
import static com.dalmeto.hssapp.workorder.ItemsScreens.rowText;
import static com.dalmeto.hssapp.workorder.ItemsScreens.type;
import static com.dalmeto.hssapp.workorder.WoFixture.WO;
import static com.dalmeto.hssapp.workorder.WoFixture.alert;
import static com.dalmeto.hssapp.workorder.WoFixture.db;
import static com.dalmeto.hssapp.workorder.WoFixture.row;
import static com.dalmeto.hssapp.workorder.WoFixture.screen;
import static com.dalmeto.hssapp.workorder.WoFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.db.entity.OtherItem;
import com.dalmeto.hssapp.ui.UiTestSupport;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.dalmeto.hssapp.view.workorder.ItemsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemsFragmentTest {

    @After
    public void closeDatabase() throws Exception {
        UiTestSupport.closeDatabase();
    }

    /**
     * Both fields are set by openItems, which each test calls first.
     */
    private WorkOrderActivity activity;
    private View screen;

    private void openItems() throws Exception {
        activity = ItemsScreens.open("Flagging", R.id.nav_items);
        // a job type that is neither signs nor delivery opens the other items
        assertTrue(screen(activity) instanceof ItemsFragment);
        // itemsMode is a static field, so its value outlives one activity; here it must be 1 for
        // the Flagging order.
        assertEquals(1, WorkOrderActivity.itemsMode);
        screen = screen(activity).getView();
        // Lets the screen finish loading its list before the test clicks.
        settle();
    }

    @Test
    public void otherItemIsAddedPrintedEditedAndDeleted() throws Exception {
        openItems();
        click(screen, R.id.buttonAddItems);
        View dialog = dialogView(activity, "OtherItemsDialogFragment");
        // The hidden field stays gone for a new item and becomes visible when an existing item is
        // opened for editing.
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_hidden_field).getVisibility());
        type(dialog, R.id.edtActQuantity, "12.5");
        type(dialog, R.id.edtUom, "Hours");
        type(dialog, R.id.edtDescription, "Extra\nflagger");
        click(dialog, R.id.button_save);

        OtherItem item = db().otherItemsDao().getItemsByWoNo(WO).get(0);
        // The description is saved with its newline replaced by a space, and "12.5" is parsed to
        // 12.5.
        assertEquals("Extra flagger", item.desc);
        assertEquals(12.5, item.actualQty, 0);
        // rowText joins every text of the row with "|". The first part holds the description and
        // the quantity line.
        assertEquals("Extra flagger\nActual Qty: 12.5", rowText(row(screen, R.id.recyclerView_items, 0)).split("\\|")[0]);

        CheckBox print = row(screen, R.id.recyclerView_items, 0).findViewById(R.id.checkBoxPrint);
        // A new item starts selected for printing. Clicking the box clears the selected flag in
        // the database, and waitFor polls until the write has landed.
        assertTrue(print.isChecked());
        print.performClick();
        waitFor(() -> !db().otherItemsDao().getItemsByWoNo(WO).get(0).selected);
        assertFalse(db().otherItemsDao().getItemsByWoNo(WO).get(0).selected);

        // Tapping the row opens the same dialog in edit mode, with the unit filled in and not
        // focusable.
        row(screen, R.id.recyclerView_items, 0).performClick();
        settle();
        dialog = dialogView(activity, "OtherItemsDialogFragment");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_hidden_field).getVisibility());
        assertEquals("Hours", text(dialog, R.id.edtUom));
        assertFalse(dialog.findViewById(R.id.edtUom).isFocusable());
        type(dialog, R.id.edtActQuantity, "14");
        click(dialog, R.id.button_save);
        List<OtherItem> items = db().otherItemsDao().getItemsByWoNo(WO);
        // The edit updates the existing row instead of adding a second one.
        assertEquals(1, items.size());
        assertEquals(14.0, items.get(0).actualQty, 0);
        assertTrue(rowText(row(screen, R.id.recyclerView_items, 0)).contains("Actual Qty: 14"));

        row(screen, R.id.recyclerView_items, 0).performClick();
        settle();
        // In edit mode the cancel button deletes the item, so both the table and the list end
        // empty.
        click(dialogView(activity, "OtherItemsDialogFragment"), R.id.button_cancel);
        assertTrue(db().otherItemsDao().getItemsByWoNo(WO).isEmpty());
        assertEquals(0, count(screen, R.id.recyclerView_items));
    }

    @Test
    public void otherItemNeedsQuantityUnitAndDescription() throws Exception {
        openItems();
        click(screen, R.id.buttonAddItems);
        View dialog = dialogView(activity, "OtherItemsDialogFragment");
        // Each save with a field missing shows the alert for the first missing field, in the order
        // quantity, unit, description.
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_actual_qty), alert(0));
        type(dialog, R.id.edtActQuantity, "2");
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_uom), alert(0));
        type(dialog, R.id.edtUom, "Each");
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_description), alert(0));
        assertTrue(db().otherItemsDao().getItemsByWoNo(WO).isEmpty());
        click(dialog, R.id.close);
        // dialogView returns null once the dialog is no longer showing, so this checks that close
        // dismissed it.
        assertNull(dialogView(activity, "OtherItemsDialogFragment"));
    }
}
