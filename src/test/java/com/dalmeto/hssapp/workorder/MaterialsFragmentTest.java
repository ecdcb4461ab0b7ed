/*
 * Tests the materials-used section of a work order through its add and edit dialog, tagged
 * "MaterialsDialogFragment". openMaterialDialog opens an order with crew type "Flagging" on that
 * section, optionally deletes the stored vendors, and presses add. The tests cover a material's
 * save, edit and delete, the order of the save checks and the refusal of a repeated material. They
 * also cover the dialog closing when no materials fit, and saves attempted while its vendor and
 * material lists are held back in a paused executor. Results are read from the materials-used
 * table and the fragment's list.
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

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.db.entity.MaterialEntity;
import com.dalmeto.hssapp.db.entity.TagGroup;
import com.dalmeto.hssapp.ui.UiTestSupport;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.dalmeto.hssapp.view.workorder.MaterialsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaterialsFragmentTest {

    @After
    public void closeDatabase() throws Exception {
        UiTestSupport.closeDatabase();
    }

    /**
     * Fragment tag under which the material dialog is looked up.
     */
    private static final String TAG = "MaterialsDialogFragment";
    private WorkOrderActivity activity;
    private View screen;

    /**
     * With vendors false, both vendor rows are deleted before add is pressed, so the dialog finds
     * no vendor for the crew type.
     */
    private View openMaterialDialog(boolean vendors) throws Exception {
        activity = ItemsScreens.open("Flagging", R.id.nav_materials_used);
        assertTrue(screen(activity) instanceof MaterialsFragment);
        screen = screen(activity).getView();
        if (!vendors) {
            // the master sync has removed the vendors
            db().vendorsListDao().delete(new TagGroup("ACME-SUPPLY", Collections.emptyList()));
            db().vendorsListDao().delete(new TagGroup("ROADLINE", Collections.emptyList()));
        }
        click(screen, R.id.buttonAddMaterials);
        return dialogView(activity, TAG);
    }

    /**
     * Picks the vendor at index 1, then the given material index, then types the quantity, in the
     * order the dialog fills its spinners.
     */
    private static void pick(View dialog, int material, String qty) {
        select(dialog, R.id.spinner_vendor, 1);
        select(dialog, R.id.spinner_material, material);
        type(dialog, R.id.edtQuantity, qty);
    }

    @Test
    public void materialIsAddedEditedAndDeleted() throws Exception {
        View dialog = openMaterialDialog(true);
        // only the vendor whose materials serve the work order's crew type is offered
        assertEquals(2, ((Spinner) dialog.findViewById(R.id.spinner_vendor)).getCount());
        pick(dialog, 1, "5");
        // Choosing a material fills its description and unit.
        assertEquals("White line paint", text(dialog, R.id.edtDescription));
        assertEquals("Gal", text(dialog, R.id.edtUM));
        click(dialog, R.id.button_save);

        MaterialEntity used = db().materialUsedDao().getByWoNo(WO).get(0);
        assertEquals(1, used.materialId);
        // The quantity is stored as the typed string.
        assertEquals("5", used.qty);
        assertEquals("ACME-SUPPLY", used.vendorCode);
        // The list row is rebound after the save, so the test waits until the row shows the
        // material.
        waitFor(() -> rowText(row(screen, R.id.recyclerView_materials_used, 0)).contains("paint"));
        // Rows read as description, "|", the quantity, a space and the unit.
        assertEquals("White line paint|5 Gal", rowText(row(screen, R.id.recyclerView_materials_used, 0)));

        row(screen, R.id.recyclerView_materials_used, 0).performClick();
        settle();
        dialog = dialogView(activity, TAG);
        assertEquals("5", text(dialog, R.id.edtQuantity));
        // Reopening selects the stored material's code in the spinner.
        assertEquals("PAINT-W", ((Spinner) dialog.findViewById(R.id.spinner_material)).getSelectedItem());
        type(dialog, R.id.edtQuantity, "7");
        click(dialog, R.id.button_save);
        List<MaterialEntity> rows = db().materialUsedDao().getByWoNo(WO);
        // Editing the quantity updates the one row rather than adding a second one.
        assertEquals(1, rows.size());
        assertEquals("7", rows.get(0).qty);

        row(screen, R.id.recyclerView_materials_used, 0).performClick();
        settle();
        // On an existing material, cancel deletes it from the table and the list.
        click(dialogView(activity, TAG), R.id.button_cancel);
        assertTrue(db().materialUsedDao().getByWoNo(WO).isEmpty());
        assertEquals(0, count(screen, R.id.recyclerView_materials_used));
    }

    @Test
    public void materialNeedsVendorMaterialQuantityAndNoRepeat() throws Exception {
        View dialog = openMaterialDialog(true);
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_vendor), alert(0));
        select(dialog, R.id.spinner_vendor, 1);
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_material), alert(0));
        select(dialog, R.id.spinner_material, 2);
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_qty), alert(0));
        type(dialog, R.id.edtQuantity, "1");
        click(dialog, R.id.button_save);
        assertEquals(1, db().materialUsedDao().getByWoNo(WO).size());

        click(screen, R.id.buttonAddMaterials);
        dialog = dialogView(activity, TAG);
        pick(dialog, 2, "3");
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_material_used), alert(0));
        assertEquals(1, db().materialUsedDao().getByWoNo(WO).size());
    }

    @Test
    public void noMaterialsForTheCrewTypeClosesTheDialog() throws Exception {
        openMaterialDialog(false);
        // With no vendors left, the dialog raises an alert with no_materials. Its positive button
        // closes the material dialog.
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.no_materials), text(choice.getWindow().getDecorView(), android.R.id.message));
        choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(dialogView(activity, TAG));
    }

    @Test
    public void saveBeforeTheListsLoadIsRefusedAndClosingThenIsSafe() throws Exception {
        activity = ItemsScreens.open("Flagging", R.id.nav_materials_used);
        screen = screen(activity).getView();
        // Holds every AsyncTask queued from now on, so the dialog opens with empty vendor and
        // material lists.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        click(screen, R.id.buttonAddMaterials);
        View dialog = dialogView(activity, TAG);
        type(dialog, R.id.edtQuantity, "2");
        click(dialog, R.id.button_save);
        // With no vendor loaded, a save with only a quantity stops at the vendor check.
        assertEquals(activity.getString(R.string.alert_vendor), alert(0));

        // the vendors are in, the chosen vendor's materials are not
        background.runAll();
        settle();
        // Selecting a vendor queues its material load in the paused executor, so the material
        // check refuses the save.
        select(dialog, R.id.spinner_vendor, 1);
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_material), alert(0));
        click(dialog, R.id.close);
        // The held material load runs after the dialog is closed. The test expects no dialog to
        // remain and nothing to be stored.
        background.runAll();
        settle();
        assertNull(dialogView(activity, TAG));
        assertTrue(db().materialUsedDao().getByWoNo(WO).isEmpty());
    }
}
