/*
 * Lets a user write notes to management and to the crew for the current work order, attach photos
 * from the camera or gallery, and submit them. On creation two background tasks load the stored
 * note and the photo list, and their results arrive in onItemLoaded and onItemsLoaded. Dialog
 * answers come back through onValue with a request code; it saves the notes first and then
 * branches. Submission runs an upload task whose outcome arrives in onDataReady. The locked flag
 * is set from the stored note or after a successful submit, is kept when notes are saved, and
 * blocks photo deletion.
 */
package com.dalmeto.hssapp.view.workorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.adapter.PhotoAdapter;
import com.dalmeto.hssapp.adapter.model.PhotoItem;
import com.dalmeto.hssapp.callback.ActionCallback;
import com.dalmeto.hssapp.callback.BooleanCallback;
import com.dalmeto.hssapp.callback.CrewNoteCallback;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.callback.IntCallback;
import com.dalmeto.hssapp.callback.ItemsCallback;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.AttachmentFile;
import com.dalmeto.hssapp.db.entity.CrewNote;
import com.dalmeto.hssapp.sync.FileDownloader;
import com.dalmeto.hssapp.sync.SyncLoader;
import com.dalmeto.hssapp.task.LoadItemsTask;
import com.dalmeto.hssapp.task.LoadPictureNoteTask;
import com.dalmeto.hssapp.task.PendingUploadTask;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.LoadingDialog;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * This one object is the callback handed to dialogs, the photo adapter, the background tasks and
 * the loaders, so each interface method below is where one of those results lands.
 */
public final class PictureNotesFragment2 extends androidx.fragment.app.Fragment implements View.OnClickListener, IntCallback, CrewNoteCallback,
                                                                                     ItemsCallback,
                                                                                     ActionCallback, BooleanCallback, SizeCallback, DataReadyCallback {

    private EditText notesToManagement, notesToCrew;
    private WorkOrderActivity activity;

    private Button submitButton;
    private ImageButton cameraButton;
    /**
     * Backing list for the adapter. onItemsLoaded replaces it with a new list object, so
     * refreshPhotoList has to point the adapter at it again.
     */
    private List<PhotoItem> photos = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    private File notesPicDir;
    /**
     * elapsedRealtime of the last accepted click, used to drop clicks that come less than 500 ms
     * later.
     */
    private long lastClickTime = 0;
    TextView jobInfoText;
    /**
     * True once the note is submitted. saveNotes stores it with the note, and it is checked before
     * a photo is deleted.
     */
    private boolean locked = false;
    private AppDatabase database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = ((WorkOrderActivity) getActivity());
        database = AppDatabaseHolder.getInstance().database;

        View view = inflater.inflate(R.layout.fragment_picture_crew, container, false);
        RecyclerView recyclerViewNotes = view.findViewById(R.id.recyclerViewPhotos);
        jobInfoText = view.findViewById(R.id.textViewWoNoJobtype);
        submitButton = view.findViewById(R.id.buttonSubmit);
        cameraButton = view.findViewById(R.id.imageButtonCamera);
        notesToManagement = view.findViewById(R.id.notes_to_management);
        notesToCrew = view.findViewById(R.id.notes_to_crew);


        submitButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);

        photoAdapter = new PhotoAdapter(photos, this);
        recyclerViewNotes.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerViewNotes.setItemAnimator(new DefaultItemAnimator());
        recyclerViewNotes.setAdapter(photoAdapter);

        // Photos live here as <name>.png; the same folder name is passed to saveBitmapAsPng and
        // deletePhotoFile.
        notesPicDir = new File(activity.getFilesDir(), "notes_picture");
        jobInfoText.setText(activity.title);

        // Both tasks report back asynchronously, so the views above must already be bound before
        // these start.
        new LoadPictureNoteTask(this, activity.workOrder.id).execute();
        new LoadItemsTask(this, activity.workOrder.id).execute();
        return view;
    }

    @Override
    public void onClick(View v) {
        // Example: a click at 1200 ms after an accepted one at 1000 ms is ignored (200 < 500) and
        // lastClickTime stays 1000, so the window counts from the last accepted click.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return; // Ignore this click
        }
        lastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {
            case R.id.buttonSubmit:
                if (!AccessCache.canEdit(MobileAction.MA_WO_PICTURE_NOTES_CREW.code, activity.workOrder.permissions)) {
                    AppUtils.showNoEditAccessToast();
                    return;
                }
                String toManagement = FileUtils.removeNewlines(notesToManagement.getText().toString());
                String toCrew = FileUtils.removeNewlines(notesToCrew.getText().toString());
                // If either box is blank after newline removal, a warning with two buttons is
                // shown first, reporting 103 or 102. Only 102 goes on to the submit confirmation.
                if (toManagement.trim().isEmpty() || toCrew.trim().isEmpty()) {
                    DialogUtils.showCustomButtonsDialog(activity,
                        getString(R.string.alert_save_notes_foreman), "Warning", "YES", "NO", this, 103, 102);
                } else {
                    // Both fields are filled, so the user goes straight to the confirmation, which
                    // reports 104.
                    DialogUtils.showChoiceDialog(activity,
                        getString(R.string.alert_submit_wo_message), "", this, 104);
                }
                break;
            case R.id.imageButtonCamera:
                if (!AccessCache.canEdit(MobileAction.MA_WO_PICTURE_NOTES_CREW.code, activity.workOrder.permissions)) {
                    AppUtils.showNoEditAccessToast();
                    return;
                }

                FileUtils.launchCameraCapture(activity, this);

                break;
        }

    }

    @Override
    public void onValue(int action) {
        // Notes are saved before any branch, so the current text is stored even for codes with no
        // case here, such as 103 or 10.
        saveNotes();
        // action is the request code passed when the dialog or permission request was shown
        switch (action) {
            case 102:
                DialogUtils.showChoiceDialog(activity,
                    getString(R.string.alert_submit_wo_message), "", this, 104);
                break;
            case 104:
                LoadingDialog.showLoading(activity);
                // The loading dialog shown here is hidden in onDataReady when the upload reports
                // back.
                new PendingUploadTask(activity.session, this, activity.workOrder.id, false).execute();
                break;
            case 101:
                // Code 101 comes from the OK dialogs in onDataReady, so the activity closes after
                // a successful submit or an offline save.
                activity.finish();
                break;
            case 1001:
                FileUtils.requestCameraPermission(getActivity(), this);
                break;
            case 1002:
                FileUtils.requestGalleryPermission(getActivity(), this);
                break;
        }
    }

    @Override
    public void onToggled(boolean negative) {
        // Counts calls in a static counter shared through FileUtils. Once it reaches
        // FileUtils.requestCode, this and every later call saves the crew notes through
        // SyncLoader; for example, with requestCode 3 the third call is the first to save.
        ++FileUtils.resultCode;

        if (FileUtils.resultCode >= FileUtils.requestCode) {
            SyncLoader syncLoader = new SyncLoader(this, getContext());
            syncLoader.saveCrewNotes(activity.workOrder.id, activity.workOrder.jobId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1005: // picture picked from the gallery
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                InputStream imageStream = null;
                try {
                    imageStream = activity.getContentResolver().openInputStream(uri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                // A pick that cannot be opened or decoded is dropped.
                Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                if (bitmap == null) {
                    return;
                }
                // The picked image is scaled down and written as PNG over the temp file the camera
                // also uses, so savePhoto handles both sources the same way.
                Bitmap resized = AppUtils.scaleDownBitmap(bitmap);
                try (FileOutputStream fileOutputStream = new FileOutputStream(FileUtils.getTempPhotoFile(activity))) {
                    resized.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                savePhoto();
                break;
            case 1004: // picture taken into the temp photo file
                if (resultCode != Activity.RESULT_OK)
                    return;
                savePhoto();
                break;
        }
    }

    private void refreshPhotoList() {
        // Re-pointing is needed because onItemsLoaded swaps in a new list; notifyDataSetChanged
        // then redraws the whole grid.
        photoAdapter.photos = this.photos;
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDataReady(RequestType requestType, boolean success, String message, int responseCode) {
        if (success) {
            // Marking the row submitted and setting locked means later saveNotes calls keep the
            // note submitted.
            database.crewNoteDao().markSubmitted(activity.workOrder.id);
            locked = true;

            DialogUtils.showOkDialog(activity,
                message, "Success", this, 101);


        } else {
            // Response code 1000 is shown as the no-internet case, with the work saved offline;
            // its dialog reports 101 and so closes the activity. Other failures use code 10, for
            // which onValue only saves the notes.
            if (responseCode == 1000) {
                DialogUtils.showOkDialog(activity,
                    requireContext().getResources().getString(R.string.alert_saved_offline), getString(R.string.alert_no_internet_title), this,
                    101);
            } else
                DialogUtils.showOkDialog(activity,
                    getString(R.string.alert_wo_submit_Failed) + " " + message, "Failed", this, 10);
        }
        LoadingDialog.hide();
    }

    @Override
    public void onItemClick(int position, int action) {
        // action 100 opens the photo, anything else deletes it
        if (action == 100) {

            // The local file name is the item's path plus ".png" inside notesPicDir, matching how
            // onItemsLoaded decodes thumbnails.
            String filename = photos.get(position).path + ".png";
            File file = new File(notesPicDir, filename);
            if (!file.exists()) {
                // If the file is missing but the item already has a bitmap, nothing happens; only
                // items without a bitmap are downloaded.
                if (photos.get(position).bitmap != null) {
                    return;
                }
                if (!AppUtils.isNetworkAvailable(activity)) {
                    DialogUtils.showNoInternetDialog(activity);
                } else {
                    LoadingDialog.showLoading(activity);
                    FileDownloader fileDownloader = new FileDownloader(activity, this, notesPicDir);
                    // The download is keyed by the item's timestamp as a string and saved under
                    // the same file name. onDone reloads the list, and both onDone and onFailure
                    // hide the loading dialog.
                    fileDownloader.downloadAttachment(String.valueOf(photos.get(position).timestamp), filename);
                }
            } else {
                FileUtils.openFileWithViewer(file, activity);
            }
            return;
        }

        // Any action other than 100 is a delete, which needs edit access.
        if (!AccessCache.canEdit(MobileAction.MA_WO_PICTURE_NOTES_CREW.code, activity.workOrder.permissions)) {
            AppUtils.showNoEditAccessToast();
            return;
        }
        // Once locked, deletion is skipped, so photos of a submitted note stay.
        if (!locked) {
            database.crewPhotoDao().deleteByIncrementId(photos.get(position).orientation);
            reloadNotes();
            FileUtils.deletePhotoFile(activity, photos.get(position).path, "notes_picture");
        }
    }

    @Override
    public void onDone() {
        reloadNotes();
        LoadingDialog.hide();
    }

    @Override
    public void onFailure(String message) {
        LoadingDialog.hide();
        AppUtils.showToast(message, activity);
    }

    @Override
    public void onItemLoaded(CrewNote note) {
        // A null note means nothing is stored yet, so the screen stays editable.
        if (null != note) {
            notesToManagement.setText(note.mgmtNotes);
            notesToCrew.setText(note.crewNotes);
            // A submitted note disables the inputs and both buttons, and dims submit to show it.
            if (note.isSubmitted) {
                submitButton.setAlpha(0.5f);
                submitButton.setEnabled(false);
                cameraButton.setEnabled(false);
                notesToManagement.setEnabled(false);
                notesToCrew.setEnabled(false);
            }
            locked = note.isSubmitted;
        } else {
            locked = false;
        }
    }

    @Override
    public void onItemsLoaded(List<AttachmentFile> files) {
        // Builds a fresh list, decoding each thumbnail from its <imageName>.png in notesPicDir.
        photos = new ArrayList<>();
        for (AttachmentFile photoNote : files) {
            Bitmap bitmap = AppUtils.decodeSampledBitmap(new File(notesPicDir, photoNote.imageName + ".png").getAbsolutePath());
            PhotoItem photoItem = new PhotoItem(photoNote.imageName, photoNote.id, bitmap, photoNote.incrementId);
            photos.add(photoItem);
        }
        refreshPhotoList();
    }

    private void reloadNotes() {
        new LoadItemsTask(this, activity.workOrder.id).execute();
    }

    @Override
    public void onStop() {
        // Notes are saved on stop only for users with edit access to crew picture notes.
        if (AccessCache.canEdit(MobileAction.MA_WO_PICTURE_NOTES_CREW.code, activity.workOrder.permissions)) {
            saveNotes();
        }
        super.onStop();
    }

    private void saveNotes() {
        String toManagement = FileUtils.removeNewlines(notesToManagement.getText().toString());
        String toCrew = FileUtils.removeNewlines(notesToCrew.getText().toString());
        // Saved notes keep the lock state, so a submitted note stays locked.
        CrewNote crewNote = new CrewNote(toManagement, toCrew, activity.workOrder.id, locked);
        database.crewNoteDao().insert(crewNote);
    }

    /**
     * Loads the temp photo watermarked with the work order id and stores it as PNG named by the
     * current timestamp. It then inserts an attachment row with -1 as the third value and reloads
     * the list, which comes back through onItemsLoaded.
     */
    private void savePhoto() {

        Bitmap bitmap = AppUtils.loadWatermarkedBitmap(FileUtils.getTempPhotoFile(activity).getAbsolutePath(), activity.workOrder.id);
        String timestamp = AppUtils.getCurrentTimestamp();
        FileUtils.saveBitmapAsPng(bitmap, activity, timestamp, "notes_picture");
        AttachmentFile attachmentFile = new AttachmentFile(activity.workOrder.id, timestamp, -1L);

        database.crewPhotoDao().insert(attachmentFile);
        reloadNotes();
        refreshPhotoList();

    }

}
