/*
 * Tests the hotel section of a work order, reached by showing R.id.nav_detail_hotel in
 * WorkOrderActivity: the crew per diem list and the job receipts list with its add and edit
 * dialog. The tests check that typed per diem days are stored when the user leaves the section.
 * They also cover a receipt's camera photo, save, edit and delete, the dialog's validation order,
 * and downloading a synced receipt's photo from the backend. Each test stores its order first and
 * reads results from the database, the files directory and the bound rows, and the database is
 * closed after every test.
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.backend.BackendServer;
import com.dalmeto.hssapp.db.entity.JobReceipt;
import com.dalmeto.hssapp.db.entity.ScheduleItem;
import com.dalmeto.hssapp.db.entity.WorkOrderRecord;
import com.dalmeto.hssapp.network.RetrofitFactory;
import com.dalmeto.hssapp.ui.UiTestSupport;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.dalmeto.hssapp.view.workorder.HotelReceiptsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotelReceiptsFragmentTest {

    @After
    public void closeDatabase() throws Exception {
        // Closes the shared database after each test, since every test here stores its own order
        // and rows.
        UiTestSupport.closeDatabase();
    }

    private WorkOrderActivity activity;
    private View screen;

    /**
     * Opens the order, switches to the hotel section and keeps that fragment's view in screen. The
     * settle lets the per diem and receipt lists bind before rows are read.
     */
    private void openHotel(WorkOrderRecord order) {
        activity = WoFixture.open(order);
        WoFixture.show(activity, R.id.nav_detail_hotel);
        assertTrue(screen(activity) instanceof HotelReceiptsFragment);
        screen = screen(activity).getView();
        settle();
    }

    @Test
    public void perDiemDaysAreKeptWhenLeavingAndReceiptsAreListed() throws Exception {
        WorkOrderRecord order = ItemsScreens.storeOrder("Flagging");
        // A receipt with attachment id -1 and an empty file name. It lists without needing a
        // photo.
        db().jobReceiptDao().insert(new JobReceipt(12.5, -1, "Motel 6", "Used HSS CC", WO, ""));
        openHotel(order);
        assertEquals(2, count(screen, R.id.recyclerView_per_diem));
        View alex = row(screen, R.id.recyclerView_per_diem, 0);
        assertTrue(rowText(alex).contains("Alex Morgan"));
        ((EditText) alex.findViewById(R.id.editTextDays)).setText("3");
        // a count too large for an int is kept as 0 days
        ((EditText) row(screen, R.id.recyclerView_per_diem, 1).findViewById(R.id.editTextDays)).setText("99999999999");
        // Receipt rows read as description, "| $ ", then the amount as a double prints, so 12.5
        // shows as 12.5.
        assertEquals("Motel 6| $ 12.5", rowText(row(screen, R.id.recyclerView_job_receipt, 0)));

        // Leaving the section is what writes the typed days. The stored rows keep the days in
        // position, and 99,999,999,999 exceeds Integer.MAX_VALUE of 2,147,483,647, so it is stored
        // as 0.
        WoFixture.show(activity, R.id.nav_wo_details);
        List<ScheduleItem> crew = db().crewPerDiemDao().getPerDiemsByWoNo(WO);
        assertEquals(2, crew.size());
        assertEquals("Alex Morgan", crew.get(0).title);
        assertEquals(3, crew.get(0).position);
        assertEquals(0, crew.get(1).position);
    }

    @Test
    public void receiptWithCameraPhotoIsAddedEditedAndDeleted() throws Exception {
        openHotel(ItemsScreens.storeOrder("Flagging"));
        click(screen, R.id.buttonAddJobReceipt);
        View dialog = dialogView(activity, "JobReceiptDialogFragment");
        type(dialog, R.id.jobReceipts, "Fuel");
        type(dialog, R.id.amount, "40.25");
        // Payment index 3 is stored as "For reimbursement".
        select(dialog, R.id.spinner_payment, 3);

        // the photo sheet's camera choice, then the camera app's answer
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(dialog, R.id.imageButtonCamera);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_add_photo_camera).performClick();
        settle();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The camera's output is stood in for by a 40x30 PNG written to the path
        // FileUtils.getTempPhotoFile gives, before the result is delivered.
        try (FileOutputStream out = new FileOutputStream(FileUtils.getTempPhotoFile(activity))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
        // The dialog's photo list holds the taken photo before save.
        assertEquals(1, count(dialog, R.id.recyclerViewPhotos));
        click(dialog, R.id.button_save);

        JobReceipt saved = db().jobReceiptDao().getByWoNo(WO).get(0);
        assertEquals("Fuel", saved.receiptName);
        assertEquals(40.25, saved.amt, 0);
        assertEquals("For reimbursement", saved.paymentType);
        // The saved photo is kept as job_receipt/<fileName>.png in the files directory.
        assertTrue(new File(new File(activity.getFilesDir(), "job_receipt"), saved.fileName + ".png").exists());
        assertEquals("Fuel| $ 40.25", rowText(row(screen, R.id.recyclerView_job_receipt, 0)));

        // Clicking a stored row reopens the dialog filled from that receipt.
        row(screen, R.id.recyclerView_job_receipt, 0).performClick();
        settle();
        dialog = dialogView(activity, "JobReceiptDialogFragment");
        assertEquals("40.25", ((EditText) dialog.findViewById(R.id.amount)).getText().toString());
        assertEquals(1, count(dialog, R.id.recyclerViewPhotos));
        type(dialog, R.id.amount, "41");
        click(dialog, R.id.button_save);
        List<JobReceipt> receipts = db().jobReceiptDao().getByWoNo(WO);
        assertEquals(1, receipts.size());
        assertEquals(41.0, receipts.get(0).amt, 0);
        // Editing updates the same receipt: one row remains and it keeps its photo's file name.
        assertEquals(saved.fileName, receipts.get(0).fileName);

        row(screen, R.id.recyclerView_job_receipt, 0).performClick();
        settle();
        // On an existing receipt, the cancel button deletes it from the table and from the list.
        click(dialogView(activity, "JobReceiptDialogFragment"), R.id.button_cancel);
        assertTrue(db().jobReceiptDao().getByWoNo(WO).isEmpty());
        assertEquals(0, count(screen, R.id.recyclerView_job_receipt));
    }

    @Test
    public void receiptNeedsDescriptionAmountWithinLimitAndPaymentType() throws Exception {
        openHotel(ItemsScreens.storeOrder("Flagging"));
        click(screen, R.id.buttonAddJobReceipt);
        View dialog = dialogView(activity, "JobReceiptDialogFragment");
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_job_receipt), alert(0));
        type(dialog, R.id.jobReceipts, "Hotel");
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_amount), alert(0));
        // A lone "." is refused like an empty amount.
        type(dialog, R.id.amount, ".");
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_amount), alert(0));
        // 1,000,000 is over the limit, but 999,999.99 passes to the payment type check.
        type(dialog, R.id.amount, "1000000");
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_bill_max_amount), alert(0));
        type(dialog, R.id.amount, "999999.99");
        click(dialog, R.id.button_save);
        assertEquals(activity.getString(R.string.alert_payment_type), alert(0));
        assertNotNull(dialogView(activity, "JobReceiptDialogFragment"));
        assertTrue(db().jobReceiptDao().getByWoNo(WO).isEmpty());

        // On a new receipt, cancel only closes the dialog: the activity stays open and nothing is
        // stored.
        click(dialog, R.id.button_cancel);
        assertNull(dialogView(activity, "JobReceiptDialogFragment"));
        assertFalse(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void missingReceiptPhotoIsDownloaded() throws Exception {
        // This backend serves the receipt's attachment. The finally block stops it, clears the
        // hssapp.baseUrl property and resets RetrofitFactory, so later tests build clients without
        // this server's address.
        BackendServer server = WoFixture.backend();
        try {
            WorkOrderRecord order = ItemsScreens.storeOrder("Flagging");
            // a receipt synced from another device: its photo is the backend's attachment 703
            db().jobReceiptDao().insert(new JobReceipt(80, 703, "Motel", "Used HSS CC", WO, "rcpt-703"));
            openHotel(order);
            row(screen, R.id.recyclerView_job_receipt, 0).performClick();
            settle();
            View dialog = dialogView(activity, "JobReceiptDialogFragment");
            File photo = new File(new File(activity.getFilesDir(), "job_receipt"), "rcpt-703.png");
            // The photo file is absent before the click, so the file found afterwards can only
            // come from the download.
            assertFalse(photo.exists());
            // Tapping the missing photo triggers the download. Once the file exists, the row shows
            // its delete icon.
            row(dialog, R.id.recyclerViewPhotos, 0).findViewById(R.id.imageViewPhoto).performClick();
            waitFor(() -> photo.exists() && row(dialog, R.id.recyclerViewPhotos, 0)
                    .findViewById(R.id.imageButtonDeleteIcon).getVisibility() == View.VISIBLE);
            settle();
            assertTrue(photo.exists());
            assertEquals(View.VISIBLE, row(dialog, R.id.recyclerViewPhotos, 0).findViewById(R.id.imageButtonDeleteIcon).getVisibility());
        } finally {
            server.stop();
            System.clearProperty("hssapp.baseUrl");
            RetrofitFactory.reset();
        }
    }
}
