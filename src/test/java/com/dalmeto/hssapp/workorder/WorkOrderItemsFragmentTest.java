/*
 * Tests the sign items dialog on the items screen of a Sign Manufacturing order. A sign is picked
 * and its picture loaded per sign id from the local backend, then it is sized, saved, shown as a
 * list row, edited through that row and deleted with the dialog's cancel button. Each missing
 * field, and a sign already on the order, raises its own alert in a fixed order. A backend is
 * started before each test and stopped after it, and the database is closed afterwards.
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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.backend.BackendServer;
import com.dalmeto.hssapp.db.entity.DatabaseItem;
import com.dalmeto.hssapp.ui.UiTestSupport;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.dalmeto.hssapp.view.workorder.WorkOrderItemsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkOrderItemsFragmentTest {

    @After
    public void closeDatabase() throws Exception {
        UiTestSupport.closeDatabase();
    }

    private static final String TAG = "SignItemsDialogFragment";
    private WorkOrderActivity activity;
    private View screen;
    private BackendServer server;

    /** The sign pictures come from the backend stand-in. */
    @Before
    public void startBackend() throws Exception {
        server = UiTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Opens the items drawer entry on a new order, then the add button shows the dialog found
     * under TAG.
     */
    private View openSignDialog() throws Exception {
        activity = ItemsScreens.open("Sign Manufacturing", R.id.nav_items);
        assertTrue(screen(activity) instanceof WorkOrderItemsFragment);
        screen = screen(activity).getView();
        click(screen, R.id.buttonAddItems);
        return dialogView(activity, TAG);
    }

    private static void fill(View dialog, String qty) {
        type(dialog, R.id.edtWidth, "48");
        type(dialog, R.id.edtHeight, "48");
        type(dialog, R.id.edtActQuantity, qty);
        type(dialog, R.id.edtPost, "2");
    }

    /** The colour of the sign picture the dialog shows. */
    private static int pictureColor(View dialog) {
        ImageView picture = dialog.findViewById(R.id.imageViewSign);
        // The backend's pictures differ by colour per sign id, so the top-left pixel is enough to
        // tell them apart.
        return ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signItemIsAddedEditedAndDeleted() throws Exception {
        View dialog = openSignDialog();
        select(dialog, R.id.spinnerSignName, 1);
        // Position 1 is the sign whose picture colour later has to equal signColor(3).
        int endRoadWork = pictureColor(dialog);
        // a sign the backend no longer has: its picture is not found, so the placeholder stays
        server.masters.get("signs").removeIf(sign -> sign.get("signId").getAsInt() == 3);
        // Selecting position 0 and then 1 again makes the spinner report a new selection, so the
        // picture is requested again after the removal.
        select(dialog, R.id.spinnerSignName, 0);
        select(dialog, R.id.spinnerSignName, 1);
        ImageView picture = dialog.findViewById(R.id.imageViewSign);
        assertEquals(R.drawable.ic_person_black_24dp, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // Position 2 is the sign saved below with signId 1.
        select(dialog, R.id.spinnerSignName, 2);
        assertEquals("W20-1", text(dialog, R.id.edtMutcd));
        assertEquals("48 x 48 orange diamond", text(dialog, R.id.edtDescription));
        // each sign shows the picture the backend serves for its id
        assertEquals(BackendServer.signColor(3), endRoadWork);
        assertEquals(BackendServer.signColor(1), pictureColor(dialog));
        assertNotEquals(endRoadWork, pictureColor(dialog));
        fill(dialog, "3");
        // The line break is expected to come back as a space in the stored comment, giving "left
        // side".
        type(dialog, R.id.edtComments, "left\nside");
        ((Switch) dialog.findViewById(R.id.switchBillable)).setChecked(true);
        click(dialog, R.id.button_save);

        DatabaseItem item = db().signDao().getByWorkOrderId(WO).get(0);
        assertEquals(1, item.signId);
        assertEquals(3.0, item.actualQty, 0);
        assertEquals(2, item.post);
        assertEquals("left side", item.comments);
        assertTrue(item.billable);
        waitFor(() -> rowText(row(screen, R.id.recyclerView_items, 0)).contains("orange"));
        assertEquals("48 x 48 orange diamond\nActual Qty: 3|1", rowText(row(screen, R.id.recyclerView_items, 0)));

        // Clicking the row opens the same dialog filled with the item; saving quantity 5 must
        // update that row, not add one.
        row(screen, R.id.recyclerView_items, 0).performClick();
        settle();
        dialog = dialogView(activity, TAG);
        assertEquals("3", text(dialog, R.id.edtActQuantity));
        assertEquals("Road Work Ahead", ((android.widget.Spinner) dialog.findViewById(R.id.spinnerSignName)).getSelectedItem());
        type(dialog, R.id.edtActQuantity, "5");
        click(dialog, R.id.button_save);
        List<DatabaseItem> items = db().signDao().getByWorkOrderId(WO);
        assertEquals(1, items.size());
        assertEquals(5.0, items.get(0).actualQty, 0);

        row(screen, R.id.recyclerView_items, 0).performClick();
        settle();
        // For an existing item the cancel button deletes it from both the database and the list.
        click(dialogView(activity, TAG), R.id.button_cancel);
        assertTrue(db().signDao().getByWorkOrderId(WO).isEmpty());
        assertEquals(0, count(screen, R.id.recyclerView_items));
    }

    @Test
    public void signItemNeedsEachFieldAndASignNotYetAdded() throws Exception {
        View dialog = openSignDialog();
        // Each save stops at the first missing value, in the order sign, width, height, actual
        // quantity and post; alert(0) dismisses each alert and the dialog keeps its values, so the
        // next save reaches the next check.
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_sign), alert(0));
        select(dialog, R.id.spinnerSignName, 2);
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_width), alert(0));
        type(dialog, R.id.edtWidth, "36");
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_height), alert(0));
        type(dialog, R.id.edtHeight, "18");
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_actual_qty), alert(0));
        type(dialog, R.id.edtActQuantity, "1");
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_post), alert(0));
        type(dialog, R.id.edtPost, "1");
        click(dialog, R.id.button_save);
        assertEquals(1, db().signDao().getByWorkOrderId(WO).size());

        click(screen, R.id.buttonAddItems);
        dialog = dialogView(activity, TAG);
        // The same sign picked a second time is refused with the sign-used alert, and the order
        // keeps a single item.
        select(dialog, R.id.spinnerSignName, 2);
        fill(dialog, "1");
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_sign_used), alert(0));
        assertEquals(1, db().signDao().getByWorkOrderId(WO).size());
    }
}
