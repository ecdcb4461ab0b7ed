/*
 * Checks the attachments section of a work order screen. setUp opens it through
 * PictureNotesScreens and waits for its two rows. The first test taps a row: the file must be
 * written under the app's files folder with the same bytes the server holds, and then handed to an
 * ACTION_VIEW intent. A second tap must open the stored copy even with the server's attachments
 * gone. The second test removes the second row's file from the server and expects the
 * download-failed toast and no file on disk.
 */
package com.dalmeto.hssapp.workorder;

import static com.dalmeto.hssapp.ui.UiTestSupport.settle;
import static com.dalmeto.hssapp.ui.UiTestSupport.waitFor;
import static com.dalmeto.hssapp.workorder.PictureNotesScreens.server;
import static com.dalmeto.hssapp.workorder.WoFixture.row;
import static com.dalmeto.hssapp.workorder.WoFixture.screen;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.dalmeto.hssapp.view.workorder.AttachmentFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AttachmentFragmentTest {
    private WorkOrderActivity activity;
    private View screen;

    @Before
    public void setUp() throws Exception {
        PictureNotesScreens.start();
        activity = PictureNotesScreens.open(R.id.nav_attachments);
        assertTrue(screen(activity) instanceof AttachmentFragment);
        screen = screen(activity).getView();
        // Rows exist only after the list has loaded, so tapping before both are counted would find
        // nothing to click.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        PictureNotesScreens.viewerInstalled();
    }

    @After
    public void tearDown() {
        // Stops the server that setUp started, so the next test gets its own.
        PictureNotesScreens.stop();
    }

    @Test
    public void tappedAttachmentIsDownloadedThenOpened() throws Exception {
        View first = row(screen, R.id.recyclerView, 0);
        assertEquals("Site plan", ((TextView) first.findViewById(R.id.textViewFileName)).getText().toString());
        File file = new File(activity.getFilesDir(), "attachments/site_plan.txt");
        // The file must be absent beforehand so that only the tap's download can create it.
        assertFalse(file.exists());
        first.performClick();
        waitFor(file::exists);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns the same viewer intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertArrayEquals(server.attachments.get(701).bytes, Files.readAllBytes(file.toPath()));
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertTrue(viewer.getData().toString().endsWith("site_plan.txt"));

        // once stored, it opens without a download
        server.attachments.clear();
        // With the server's attachments cleared, the second tap can only succeed from the stored
        // file. settle lets the row's double-tap guard pass first.
        settle();
        row(screen, R.id.recyclerView, 0).performClick();
        // There is no wait here because opening an already stored file starts the viewer without a
        // network round trip.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().endsWith("site_plan.txt"));
    }

    @Test
    public void failedDownloadShowsItsToast() throws Exception {
        // Removing key 702 from the server makes the second row's download fail.
        server.attachments.remove(702);
        row(screen, R.id.recyclerView, 1).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.alert_download_failed), ShadowToast.getTextOfLatestToast());
        // A failed download must leave no file behind under attachments/.
        assertFalse(new File(activity.getFilesDir(), "attachments/permit.txt").exists());
    }
}
