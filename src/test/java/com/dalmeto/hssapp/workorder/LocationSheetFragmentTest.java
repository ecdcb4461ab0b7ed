/*
 * Tests the location-sheet photo screen against the backend that PictureNotesScreens starts. In
 * setUp it logs in, pulls and stores the work order, opens the nav_location_sheet entry and
 * registers a file viewer. A photo taken on the screen is written as a PNG under location_sheet,
 * named by its record's checksum, and listed. Tapping the photo opens it in the viewer, and the
 * delete button removes both the record and the file. A record with no local file is fetched from
 * the server when tapped.
 */
package com.dalmeto.hssapp.workorder;

import static com.dalmeto.hssapp.ui.UiTestSupport.settle;
import static com.dalmeto.hssapp.ui.UiTestSupport.waitFor;
import static com.dalmeto.hssapp.workorder.PictureNotesScreens.server;
import static com.dalmeto.hssapp.workorder.WoFixture.WO;
import static com.dalmeto.hssapp.workorder.WoFixture.db;
import static com.dalmeto.hssapp.workorder.WoFixture.row;
import static com.dalmeto.hssapp.workorder.WoFixture.screen;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.db.entity.DocumentFile;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.dalmeto.hssapp.view.workorder.LocationSheetFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LocationSheetFragmentTest {
    private WorkOrderActivity activity;
    private View screen;

    @Before
    public void setUp() throws Exception {
        PictureNotesScreens.start();
        activity = PictureNotesScreens.open(R.id.nav_location_sheet);
        assertTrue(screen(activity) instanceof LocationSheetFragment);
        screen = screen(activity).getView();
        // Registers an activity for ACTION_VIEW on content URIs, so that tapping a photo resolves
        // to a started intent.
        PictureNotesScreens.viewerInstalled();
    }

    @After
    public void tearDown() {
        PictureNotesScreens.stop();
    }

    /**
     * Reads the count from the list's adapter, which the screen sets when it opens.
     */
    private int shown() {
        return ((RecyclerView) screen.findViewById(R.id.recyclerViewPhotos)).getAdapter().getItemCount();
    }

    @Test
    public void photoIsStoredListedOpenedAndDeleted() throws Exception {
        PictureNotesScreens.takePhoto(activity, screen);
        DocumentFile sheet = db().locationSheetDao().getByWoNo(WO).get(0);
        File png = new File(activity.getFilesDir(), "location_sheet/" + sheet.checksum + ".png");
        assertTrue(png.length() > 0);
        // A photo taken on this device is stored with -1 in sizeBytes.
        assertEquals(-1L, sheet.sizeBytes);
        // The list fills after the database write, so the test polls until one photo is shown.
        waitFor(() -> shown() == 1);

        row(screen, R.id.recyclerViewPhotos, 0).findViewById(R.id.imageViewPhoto).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertTrue(viewer.getData().toString().endsWith(sheet.checksum + ".png"));

        settle();
        row(screen, R.id.recyclerViewPhotos, 0).findViewById(R.id.imageButtonDeleteIcon).performClick();
        waitFor(() -> shown() == 0);
        assertTrue(db().locationSheetDao().getByWoNo(WO).isEmpty());
        // Deleting removes the stored PNG as well as the record.
        assertFalse(png.exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding: a missing file gives no bitmap
    public void photoFromAnotherDeviceIsDownloadedOnTap() throws Exception {
        // A record named "sheet-703" with server attachment id 703. The screen is shown again so
        // it reads the new record.
        db().locationSheetDao().insert(new DocumentFile(WO, "sheet-703", 703));
        WoFixture.show(activity, R.id.nav_location_sheet);
        screen = screen(activity).getView();
        waitFor(() -> shown() == 1);
        File png = new File(activity.getFilesDir(), "location_sheet/sheet-703.png");
        // The file is not on the device until the photo is tapped.
        assertFalse(png.exists());

        row(screen, R.id.recyclerViewPhotos, 0).findViewById(R.id.imageViewPhoto).performClick();
        waitFor(png::exists);
        // The downloaded file must hold exactly the bytes the server has for attachment 703.
        assertArrayEquals(server.attachments.get(703).bytes, Files.readAllBytes(png.toPath()));
    }
}
