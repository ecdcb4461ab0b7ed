/*
 * Drives the cancel-job dialog of a work order screen, once online and once offline. Each test
 * starts a backend through WoFixture, stores one order, opens it, and presses Cancel Job on the
 * fragment in R.id.container. It then fills the dialog found by its fragment tag and saves.
 * Online, the server must record the cancel with the chosen status and mark the order CANCELLED,
 * and confirming the Success dialog finishes the activity. Offline, nothing reaches the server,
 * while the local database marks the job cancelled and lists the order as an unsynced cancel. The
 * no-internet dialog's OK still closes the screen. The finally blocks stop the server and clear
 * the base URL property so later tests do not reach a dead server.
 */
package com.dalmeto.hssapp.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.backend.BackendServer;
import com.dalmeto.hssapp.ui.UiTestSupport;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CancelJobTest {

    @Test
    public void cancelIsStoredSentAndClosesTheScreen() throws Exception {
        BackendServer server = WoFixture.backend();
        try {
            WorkOrderActivity activity = WoFixture.open(WoFixture.storeOrder(1, "Signs"));

            // click settles before and after the tap, so the dialog fragment has been committed by
            // the time it is looked up by tag.
            UiTestSupport.click(activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView(), R.id.buttonCancelJob);
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CancelJobDialogFragment");
            ((EditText) dialog.requireView().findViewById(R.id.companyName)).setText("Dana Price");
            ((Spinner) dialog.requireView().findViewById(R.id.spinner_status)).setSelection(2);
            ((EditText) dialog.requireView().findViewById(R.id.reason)).setText("Storm");
            // The loading dialog is the latest alert until the answer arrives, so the wait is on a
            // non-empty title rather than on any dialog.
            UiTestSupport.click(dialog.requireView(), R.id.button_save);
            // the loading dialog shows until the backend answers with a titled result dialog
            UiTestSupport.waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().length() > 0);

            // The order's status is read from the server's own store, proving the request arrived
            // and was applied.
            assertEquals("CANCELLED", server.workOrders.get(WoFixture.WO).get("woStatus").getAsString());
            // Spinner position 2 is expected to be sent as status 4.
            assertEquals(4, server.cancels.get(0).get("status").getAsInt());
            assertEquals("Dana Price", server.cancels.get(0).get("spokeTo").getAsString());
            assertEquals("Success", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            // OK on the result dialog closes the screen. settle runs the queued finish before
            // isFinishing is checked.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            UiTestSupport.settle();
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
            System.clearProperty("hssapp.baseUrl");
        }
    }

    @Test
    public void offlineCancelIsKeptForLaterAndClosesTheScreen() throws Exception {
        BackendServer server = WoFixture.backend();
        try {
            WorkOrderActivity activity = WoFixture.open(WoFixture.storeOrder(1, "Signs"));
            ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Both the active network info and its capabilities are cleared, so a connectivity
            // check through either API finds no connection.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), null);

            UiTestSupport.click(activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView(), R.id.buttonCancelJob);
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CancelJobDialogFragment");
            // Saving with the spoke-to field empty is refused with the spoke-to alert, and the
            // dialog stays open for the second try below.
            UiTestSupport.click(dialog.requireView(), R.id.button_save);
            assertEquals(activity.getString(R.string.alert_spoke_to), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            ((EditText) dialog.requireView().findViewById(R.id.companyName)).setText("Dana Price");
            ((Spinner) dialog.requireView().findViewById(R.id.spinner_status)).setSelection(1);
            UiTestSupport.click(dialog.requireView(), R.id.button_save);
            // The wait ends when the titled outcome dialog replaces the loading dialog, as in the
            // online test.
            UiTestSupport.waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().length() > 0);

            assertEquals(activity.getString(R.string.alert_no_internet_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            // Offline, the cancel must not be sent at all.
            assertTrue(server.cancels.isEmpty());
            // The local contact info row carries the cancellation in its jobType.
            assertEquals("CANCELLED", WoFixture.db().contactInfoDao().getByWoNo(WoFixture.WO).jobType);
            // The cancel is queued as unsynced for this order, for a later sync to send.
            assertEquals(WoFixture.WO, WoFixture.db().cancelJobDao().getUnsyncedWoNos().get(0));
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            UiTestSupport.settle();
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
            System.clearProperty("hssapp.baseUrl");
        }
    }
}
