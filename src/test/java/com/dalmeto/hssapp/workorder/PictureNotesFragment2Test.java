/*
 * Tests the crew picture-notes screen through the backend and helpers in PictureNotesScreens. A
 * photo is taken with the camera button and both notes are typed. Submit asks for confirmation,
 * then shows the result and finishes the activity. The server then holds the photo's bytes and
 * both notes under "mgmtNotesByCrew", and the local note record is marked submitted. Showing the
 * screen again brings back the saved notes with the note field, submit and camera all disabled.
 */
package com.dalmeto.hssapp.workorder;

import static com.dalmeto.hssapp.ui.UiTestSupport.click;
import static com.dalmeto.hssapp.ui.UiTestSupport.waitFor;
import static com.dalmeto.hssapp.workorder.PictureNotesScreens.server;
import static com.dalmeto.hssapp.workorder.WoFixture.WO;
import static com.dalmeto.hssapp.workorder.WoFixture.alert;
import static com.dalmeto.hssapp.workorder.WoFixture.db;
import static com.dalmeto.hssapp.workorder.WoFixture.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.db.entity.AttachmentFile;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;
import com.dalmeto.hssapp.view.workorder.PictureNotesFragment2;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PictureNotesFragment2Test {
    private WorkOrderActivity activity;

    @Before
    public void setUp() throws Exception {
        PictureNotesScreens.start();
        activity = PictureNotesScreens.open(R.id.nav_picture_note_crew);
        assertTrue(screen(activity) instanceof PictureNotesFragment2);
    }

    @After
    public void tearDown() {
        PictureNotesScreens.stop();
    }

    @Test
    public void crewNotesAreSubmittedWithTheirPhotoThenLocked() throws Exception {
        View screen = screen(activity).getView();
        click(screen, R.id.imageButtonCamera);
        // The test goes from the camera button straight to photoTaken, without the photo sheet and
        // permission steps that takePhoto adds.
        PictureNotesScreens.photoTaken(activity);
        AttachmentFile photo = db().crewPhotoDao().getAllByWoNo(WO).get(0);
        // The crew photo is stored under notes_picture, named by the record's imageName.
        File stored = new File(activity.getFilesDir(), "notes_picture/" + photo.imageName + ".png");
        assertTrue(stored.exists());
        ((EditText) screen.findViewById(R.id.notes_to_management)).setText("Need two more cones");
        ((EditText) screen.findViewById(R.id.notes_to_crew)).setText("Start at 7");

        click(screen, R.id.buttonSubmit);
        assertEquals(activity.getString(R.string.alert_submit_wo_message), alert(DialogInterface.BUTTON_POSITIVE));
        // alertShowing ignores the progress dialog, so this waits for the result alert that
        // follows the upload.
        waitFor(PictureNotesScreens::alertShowing);
        assertEquals("Crew notes saved", alert(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());

        byte[] bytes = Files.readAllBytes(stored.toPath());
        // The upload is matched by its bytes, since the name it was sent under is not checked.
        assertTrue(server.uploads.values().stream().anyMatch(upload -> Arrays.equals(bytes, upload.bytes)));
        JsonObject crewNotes = server.workOrders.get(WO).getAsJsonObject("mgmtNotesByCrew");
        assertEquals("Need two more cones", crewNotes.get("mgmtNotes").getAsString());
        assertEquals("Start at 7", crewNotes.get("crewNotes").getAsString());
        assertTrue(db().crewNoteDao().getByWoNo(WO).isSubmitted);

        // Showing the entry again builds the screen from the stored, submitted notes, and the
        // checks below find it locked.
        WoFixture.show(activity, R.id.nav_picture_note_crew);
        screen = screen(activity).getView();
        assertEquals("Need two more cones", ((EditText) screen.findViewById(R.id.notes_to_management)).getText().toString());
        assertFalse(screen.findViewById(R.id.notes_to_management).isEnabled());
        assertFalse(screen.findViewById(R.id.buttonSubmit).isEnabled());
        assertFalse(screen.findViewById(R.id.imageButtonCamera).isEnabled());
    }
}
