/*
 * Shared setup and lookups for the item screens' tests. storeOrder stores a WoFixture order under
 * role 1 and then fills the master tables. open starts WorkOrderActivity on that order and shows
 * one drawer entry. type and select drive input views, and select settles afterwards. dialogView,
 * count and rowText read back dialogs, list sizes and row texts without failing on absent views.
 */
package com.dalmeto.hssapp.workorder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.db.entity.EquipmentMaster;
import com.dalmeto.hssapp.db.entity.ItemMaster;
import com.dalmeto.hssapp.db.entity.SignsMaster;
import com.dalmeto.hssapp.db.entity.StatusMessage;
import com.dalmeto.hssapp.db.entity.TagGroup;
import com.dalmeto.hssapp.db.entity.WorkOrderRecord;
import com.dalmeto.hssapp.db.entity.WorkStep;
import com.dalmeto.hssapp.ui.UiTestSupport;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.util.Arrays;

/**
 * The order WoFixture stores with the master lists as the sync stores them, and the few steps only the
 * item screens' tests take.
 */
final class ItemsScreens {

    /** Role 1 may see and edit every screen. Each test starts on a new database, with the master lists. */
    static WorkOrderRecord storeOrder(String jobType) {
        WorkOrderRecord order = WoFixture.storeOrder(1, jobType);
        storeMasters();
        return order;
    }

    static WorkOrderActivity open(String jobType, int navId) {
        WorkOrderActivity activity = WoFixture.open(storeOrder(jobType));
        WoFixture.show(activity, navId);
        return activity;
    }

    /**
     * Inserts two rows into each of the six master tables: signs, items, units, equipment, work
     * items and vendors.
     */
    static void storeMasters() {
        WoFixture.db().signsMasterDao().insertAll(Arrays.asList(
                new SignsMaster("W20-1", "Road Work Ahead", "48 x 48 orange diamond", 1),
                new SignsMaster("G20-2", "End Road Work", "36 x 18 orange", 3)));
        WoFixture.db().itemMasterDao().insertAll(Arrays.asList(
                new ItemMaster(1, "Cone", "28 in traffic cone"), new ItemMaster(2, "Barrel", "Channelizer drum")));
        WoFixture.db().unitsMastersDao().insertAll(Arrays.asList(new StatusMessage(1, "Each"), new StatusMessage(3, "Hours")));
        WoFixture.db().equipmentMasterDao().insertAll(Arrays.asList(
                new EquipmentMaster(1, "AB-101", "Arrow board"), new EquipmentMaster(2, "MB-201", "Message board")));
        WoFixture.db().workItemDao().insertAll(Arrays.asList(
                new WorkStep("Gal", "White line paint", "PAINT-W", 1, 3, Arrays.asList(1, 2)),
                new WorkStep("Roll", "Yellow marking tape", "TAPE-Y", 2, 3, Arrays.asList(2))));
        WoFixture.db().vendorsListDao().insertAll(Arrays.asList(
                new TagGroup("ACME-SUPPLY", Arrays.asList(1, 2)), new TagGroup("ROADLINE", Arrays.asList(2))));
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void select(View root, int id, int position) {
        ((Spinner) root.findViewById(id)).setSelection(position);
        // Settles so that work started by the spinner's selection runs before the caller checks
        // its effect.
        UiTestSupport.settle();
    }

    static View dialogView(WorkOrderActivity activity, String tag) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null when no fragment has the tag, when it has no dialog, or when the dialog has
        // been dismissed, which lets a test assert that a dialog closed. A fragment found by the
        // tag is cast to DialogFragment.
        return dialog != null && ((DialogFragment) dialog).getDialog() != null && ((DialogFragment) dialog).getDialog().isShowing()
                ? dialog.getView() : null;
    }

    static int count(View root, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(listId)).getAdapter();
        // Gives 0 when no adapter has been set on the list yet.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** All texts of a row joined by "|". */
    static String rowText(View row) {
        StringBuilder out = new StringBuilder();
        collect(row, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // EditText extends TextView, so it is excluded explicitly and input fields are left out,
        // while labels and buttons are kept. The walk is depth first in child order, so a row with
        // texts "A" then "B" gives "A|B".
        if (view instanceof TextView && !(view instanceof EditText)) {
            // The separator is added only when something is already collected. If the first text
            // is empty, the buffer is still empty when "X" follows, and the result is "X" with no
            // leading bar.
            out.append(out.length() == 0 ? "" : "|").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
