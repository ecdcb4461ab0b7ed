/*
 * Shows a work order's photo grid and two notes fields, records a yes/no answer, and drives the
 * final submission of the work order. onCreateView wires the views, applies the edit permission,
 * and starts two tasks; their results arrive in onRecordLoaded, which fills the notes, and
 * onItemsLoaded, which fills the photo list. Pressing the submit button runs a chain of database
 * checks. Each failing check shows a dialog whose result code comes back through onValue, which
 * either opens the fragment that fixes the problem or moves on toward upload. Finished picture
 * uploads are counted in onToggled, which starts WorkOrderPushTask once the shared counter in
 * FileUtils reaches its target, and onDataReady shows the outcome.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.LoadingDialog;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.Utills.WorkOrderStatus;
import com.dalmeto.hssapp.adapter.PhotoAdapter;
import com.dalmeto.hssapp.adapter.model.PhotoItem;
import com.dalmeto.hssapp.callback.ActionCallback;
import com.dalmeto.hssapp.callback.BooleanCallback;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.callback.IntCallback;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.callback.PictureListCallback;
import com.dalmeto.hssapp.callback.NotesRecordCallback;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.ImageFile;
import com.dalmeto.hssapp.db.entity.PictureNotesEntity;
import com.dalmeto.hssapp.sync.FileDownloader;
import com.dalmeto.hssapp.sync.WorkOrderPushTask;
import com.dalmeto.hssapp.task.LoadRecordTask;
import com.dalmeto.hssapp.task.LoadWarehouseListTask;
import com.dalmeto.hssapp.task.PendingUploadTask;
import com.dalmeto.hssapp.view.activity.WorkOrderActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements many callback interfaces so that dialogs, tasks, the photo sheet, the adapter and the
 * downloader can all report back to this one instance.
 */
public final class PictureNotesFragment extends androidx.fragment.app.Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, IntCallback, ActionCallback, BooleanCallback, SizeCallback, NotesRecordCallback, PictureListCallback, DataReadyCallback {

    /**
     * Time of the last accepted click on the elapsedRealtime clock, used to drop repeated taps.
     */
    private long lastClickTime = 0L;

    private WorkOrderActivity activity;
    private AppDatabase database;

    private TextView woJobText;
    private EditText managementNotesInput, crewNotesInput;
    private RadioButton yesRadio, noRadio;
    private RadioGroup radioGroup;

    /**
     * Items shown by photoAdapter. onItemsLoaded replaces the whole list, so refreshAdapter must
     * hand the new reference to the adapter again.
     */
    private List<PhotoItem> pictures = new ArrayList<>();
    private PhotoAdapter photoAdapter;

    /**
     * Notes text captured by onClick or saveNotes; confirmSave reads these fields, so they must be
     * set before it runs.
     */
    private String managementNotes, crewNotes;
    /**
     * Set by any failed picture upload reported to onToggled, and cleared when a new upload starts
     * through result code 104.
     */
    private boolean uploadFailed;
    /**
     * Folder under the app's files directory where note pictures are stored as <name>.png, both
     * for viewing and as the download target.
     */
    private File notesDir;

    // creates the fragment view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The cast requires the host to be WorkOrderActivity, whose workOrder, title, session and
        // navigationView are used throughout this class.
        activity = (WorkOrderActivity) getActivity();
        database = AppDatabaseHolder.getInstance().database;

        View view = inflater.inflate(R.layout.fragment_picture, viewGroup, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewPhotos);
        woJobText = view.findViewById(R.id.textViewWoNoJobtype);

        Button clockInButton = view.findViewById(R.id.buttonClockIn);
        ImageButton cameraButton = view.findViewById(R.id.imageButtonCamera);

        managementNotesInput = view.findViewById(R.id.notes_to_management);
        crewNotesInput = view.findViewById(R.id.notes_to_crew);

        yesRadio = view.findViewById(R.id.radioYes);
        noRadio = view.findViewById(R.id.radioNo);
        radioGroup = view.findViewById(R.id.radioGroup);

        clockInButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);

        // The adapter starts with the still-empty list, and this fragment receives its item clicks
        // through onItemClick.
        photoAdapter = new PhotoAdapter(pictures, this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(photoAdapter);

        // Without edit rights only the text fields are disabled; the camera and submit buttons
        // stay active but check the same permission when tapped.
        if (!AccessCache.canEdit(MobileAction.MA_WO_PICTURE_NOTES.code, activity.workOrder.permissions)) {
            managementNotesInput.setEnabled(false);
            crewNotesInput.setEnabled(false);
        }

        // The saved answer is restored before the listener is attached below, so restoring it does
        // not call onCheckedChanged and write the answer to the database again.
        if (activity.workOrder.answered) {
            if (activity.workOrder.answeredYes) {
                yesRadio.setChecked(true);
            } else {
                noRadio.setChecked(true);
            }
        }
        radioGroup.setOnCheckedChangeListener(this);

        notesDir = new File(activity.getFilesDir(), "notes_picture");

        woJobText.setText(activity.title);

        // LoadRecordTask delivers the saved notes to onRecordLoaded, and LoadWarehouseListTask
        // delivers the image records to onItemsLoaded.
        new LoadRecordTask(this, activity.workOrder.workOrderId).execute();
        new LoadWarehouseListTask(this, activity.workOrder.workOrderId).execute();

        return view;
    }

    @Override
    public void onClick(View view) {
        // Taps less than 500 ms after the last accepted tap are ignored; for example, with the
        // last tap at 10,000 ms, a tap at 10,300 is dropped and a tap at 10,600 is handled.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {
            case R.id.imageButtonCamera:
                if (!AccessCache.canEdit(MobileAction.MA_WO_PICTURE_NOTES.code, activity.workOrder.permissions)) {
                    AppUtils.showNoEditAccessToast();
                    return;
                }
                // The sheet reports the user's choice to onValue as 1001 for the camera or 1002
                // for the gallery.
                FileUtils.showProfilePhotoSheet(activity, this);
                break;

            case R.id.buttonClockIn:
                // Notes are trimmed and stripped of newlines here, before the permission check, so
                // confirmSave sees the cleaned text.
                managementNotes = FileUtils.removeNewlines(managementNotesInput.getText().toString().trim());
                crewNotes = FileUtils.removeNewlines(crewNotesInput.getText().toString().trim());

                if (!AccessCache.canEdit(MobileAction.MA_WO_PICTURE_NOTES.code, activity.workOrder.permissions)) {
                    AppUtils.showNoEditAccessToast();
                    return;
                }

                // A checked id of -1 means neither answer has been chosen.
                if (radioGroup.getCheckedRadioButtonId() == -1) {
                    DialogUtils.showChoiceDialog(activity, getString(R.string.alert_radio_not_checked), "Error", null, 0);
                    return;
                }

                // The checks run in order and the first one that fails shows its dialog and stops.
                // Code 106 leads to the clock-in screen and code 105 to the details screen through
                // onValue.
                if (database.clockInDao().countEndJobEntries(activity.workOrder.workOrderId, activity.workOrder.userId) == 0) {
                    DialogUtils.showChoiceDialog(activity, getString(R.string.alert_clock_in_must_warning), "Error",
                            this, 106);
                    return;
                }

                if (database.clockInDao().countBreakEntries(activity.workOrder.workOrderId, activity.workOrder.userId) % 2 != 0) {
                    // an odd number of break entries means the last break was not ended
                    DialogUtils.showChoiceDialog(activity, getString(R.string.alert_end_break_missing_error), "Error",
                            this, 106);
                    return;
                }

                if (database.truckDetailDao().countTrucks(activity.workOrder.workOrderId) == 0) {
                    DialogUtils.showChoiceDialog(activity, getString(R.string.alert_truck_must_assign_warning), "Error",
                            this, 105);
                    return;
                }

                if (database.truckDetailDao().countTrucksWithoutDriver(activity.workOrder.workOrderId) != 0) {
                    DialogUtils.showChoiceDialog(activity, getString(R.string.alert_truck_must_assign_driver_warning), "Error",
                            this, 105);
                    return;
                }

                int itemsCount, zeroCount;

                // The static itemsMode selects which item table is counted: 2 uses signDao, 3 uses
                // deliveryItemsDao and any other value uses otherItemsDao. Result code 107 in
                // onValue uses the same mode to pick the items fragment.
                if (WorkOrderActivity.itemsMode == 2) {
                    itemsCount = database.signDao().countItems(activity.workOrder.workOrderId);
                    zeroCount = database.signDao().countZeroQuantityItems(activity.workOrder.workOrderId);
                } else if (WorkOrderActivity.itemsMode == 3) {
                    itemsCount = database.deliveryItemsDao().countItems(activity.workOrder.workOrderId);
                    zeroCount = database.deliveryItemsDao().countZeroQuantityItems(activity.workOrder.workOrderId);
                } else {
                    itemsCount = database.otherItemsDao().countItems(activity.workOrder.workOrderId);
                    zeroCount = database.otherItemsDao().countZeroQuantityItems(activity.workOrder.workOrderId);
                }

                // With no items, YES (107) opens the items fragment and NO (108) continues to
                // confirmSave anyway.
                if (itemsCount == 0) {
                    DialogUtils.showCustomButtonsDialog(activity, getString(R.string.alert_no_items_warning), "Warning", "YES", "NO", this, 107, 108);
                    return;
                }

                // Items with zero quantity pass only when management notes are present. The OK
                // dialog returns 101, which has no case in onValue, so it only saves the notes and
                // leaves the user on this screen.
                if (zeroCount != 0 && managementNotes.isEmpty()) {
                    DialogUtils.showOkDialog(activity, getString(R.string.alert_items_quantity_contains_zero_warning), "Warning", this,
                            101);
                    return;
                }

                confirmSave();
                break;
        }
    }

    @Override
    public void onValue(int resultCode) {
        // Runs before the switch for every code, so the notes are stored even when the chosen
        // action leaves this screen. It also overwrites managementNotes and crewNotes with
        // untrimmed text.
        saveNotes();
        switch (resultCode) {
            case 1001:
                FileUtils.requestCameraPermission(getActivity(), this);
                break;
            case 1002:
                FileUtils.requestGalleryPermission((Activity) getActivity(), this);
                break;

            case 102: //confirmSubmit pop
                confirmSubmit();
                break;

            case 104: //finish button pop
                // Clearing the flag first lets onToggled judge only the pictures of this attempt.
                uploadFailed = false;
                // The loading dialog stays open until onToggled or onDataReady hides it.
                LoadingDialog.showLoading(activity);
                new PendingUploadTask(activity.session, this, activity.workOrder.workOrderId,
                        true).execute();
                break;

            case 106: //Clock in fragment
                // Checking menu item 2 keeps the navigation drawer in step with the fragment shown
                // in the container.
                activity.navigationView.getMenu().getItem(2).setChecked(true);
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new ClockInTabFragment()).commit();
                break;

            case 105: //Details fragment
                activity.navigationView.getMenu().getItem(1).setChecked(true);
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new WorkOrderDetailsFragment()).commit();
                break;

            case 107:
                // Menu item 4 is the items entry, and the fragment chosen below follows the same
                // itemsMode rule as the item counts in onClick.
                activity.navigationView.getMenu().getItem(4).setChecked(true);
                androidx.fragment.app.Fragment fragment;
                if (WorkOrderActivity.itemsMode == 2) {
                    fragment = new WorkOrderItemsFragment();
                } else if (WorkOrderActivity.itemsMode == 3) {
                    fragment = new WorkOrderItemsFragment2();
                } else {
                    fragment = new ItemsFragment();
                }
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
                break;

            case 108: //confirmSave pop
                confirmSave();
                break;

            case 201: //finish by callback
                // Code 201 comes from the result dialogs in onDataReady and closes the whole work
                // order activity.
                activity.finish();
                break;
        }
    }

    /**
     * If either notes field is blank after trimming, asks the user about saving notes. Going by
     * the button order, YES returns 101, which only saves and stays on the screen, and NO returns
     * 102, which continues to confirmSubmit.
     */
    private void confirmSave() {
        if (managementNotes.trim().isEmpty() || crewNotes.trim().isEmpty()) {
            DialogUtils.showCustomButtonsDialog(activity, getString(R.string.alert_save_notes_foreman), "Warning",
                    "YES", "NO", this, 101, 102);
        } else {
            confirmSubmit();
        }
    }

    private void confirmSubmit() {
        // The message changes when no crew besides the user is recorded, but both messages lead to
        // the same upload through result code 104.
        if (database.crewPerDiemDao().countCrewOtherThan(activity.workOrder.workOrderId, activity.workOrder.userId) == 0) {
            DialogUtils.showChoiceDialog(activity,
                    getString(R.string.alert_no_crew_submit_wo_message), "", this, 104);
        } else {
            DialogUtils.showChoiceDialog(activity,
                    getString(R.string.alert_submit_wo_message), "", this, 104);
        }
    }


    /**
     * Unlike onClick, this reads the fields without trimming and stores them as a
     * PictureNotesEntity keyed by the work order id.
     */
    private void saveNotes() {
        managementNotes = FileUtils.removeNewlines(managementNotesInput.getText().toString());
        crewNotes = FileUtils.removeNewlines(crewNotesInput.getText().toString());

        PictureNotesEntity notes = new PictureNotesEntity(managementNotes, crewNotes, activity.workOrder.workOrderId);
        database.pictureNotesDao().insert(notes);
    }

    @Override
    public void onDataReady(RequestType requestType, boolean success, String message, int errorCode) {
        LoadingDialog.hide();
        if (!success && errorCode != 1000) {
            DialogUtils.showOkDialog(activity, getString(R.string.alert_wo_submit_Failed), "Failed", null,
                    10);
            return;
        }
        database.contactInfoDao().updateStatus(activity.workOrder.workOrderId, WorkOrderStatus.SubmittedOffline.value);
        if (success) {
            // The clearing runs on a separate thread so that file and database work does not block
            // the UI thread that shows the dialog.
            new Thread() {
                @Override
                public void run() {
                    FileUtils.clearUserData(activity.workOrder.workOrderId, true);
                    super.run();
                }
            }.start();
            if (errorCode == 200) {
                DialogUtils.showOkDialog(activity, getString(R.string.alert_wo_submit_success), "Success", this,
                        201);
            } else {
                DialogUtils.showOkDialog(activity, message, "Success", this,
                        201);
            }
        } else {
            boolean offline = message.equalsIgnoreCase("1000");
            if (offline) {
                DialogUtils.showOkDialog(activity, getString(R.string.alert_saved_offline), getString(R.string.alert_no_internet_title), this,
                        201);
            } else {
                DialogUtils.showOkDialog(activity, getString(R.string.alert_saved_offline), getString(R.string.alert_no_internet_title), this,
                        201);
            }
        }
    }

    @Override
    public void onToggled(boolean success) {
        // counts finished picture uploads until all of them are done
        FileUtils.resultCode++;

        if (!success) {
            uploadFailed = true;
        }

        if (FileUtils.resultCode >= FileUtils.requestCode) {
            // Even one failed picture stops the push; the work order is marked SubmittedOffline
            // and a failure dialog is shown instead.
            if (uploadFailed) {
                database.contactInfoDao().updateStatus(activity.workOrder.workOrderId, WorkOrderStatus.SubmittedOffline.value);
                LoadingDialog.hide();
                DialogUtils.showOkDialog(activity, getString(R.string.alert_image_upload_failed), "Failed", null,
                        10);
            } else {
                // WorkOrderPushTask reports its outcome to onDataReady.
                new WorkOrderPushTask(this, activity.workOrder.workOrderId).execute();
            }
        }
    }

    // handles the results of taking a photo (1004) and picking one from the gallery (1005)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1004 (camera) and 1005 (gallery) are the request codes these results arrive with.
        switch (requestCode) {
            case 1004:
                if (resultCode == Activity.RESULT_OK) {
                    savePicture();
                }
                break;

            case 1005:
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery picture ends up in the same temp file the camera uses, so
                    // savePicture can handle both sources the same way.
                    Uri selectedImageUri = data.getData();
                    if (selectedImageUri == null)
                        return;

                    InputStream inputStream = null;
                    try {
                        inputStream = activity.getContentResolver().openInputStream(selectedImageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    // If opening the stream failed, inputStream is still null and decodeStream
                    // returns null, so the early return below also covers that case.
                    Bitmap origAvatar = BitmapFactory.decodeStream(inputStream);
                    if (origAvatar == null)
                        return;
                    // The picture is scaled down before it is written as a full-quality PNG into
                    // the temp file.
                    Bitmap scaledAvatar = AppUtils.scaleDownBitmap(origAvatar);

                    File file = FileUtils.getTempPhotoFile(activity);
                    try (FileOutputStream fOut = new FileOutputStream(file)) {
                        scaledAvatar.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    savePicture();
                }
                break;
        }
    }

    @Override
    public void onItemClick(int position, int option) {
        if (option == 100) {
            // The item's path holds the record checksum set in onItemsLoaded, so this name matches
            // the stored file.
            String notesName = pictures.get(position).path + ".png";

            File file = new File(notesDir, notesName);
            // Order of cases: a local file opens in a viewer, an item that has a bitmap but no
            // file does nothing, and anything else is downloaded into notesDir.
            if (file.exists()) {
                FileUtils.openFileWithViewer(file, activity);
            } else if (pictures.get(position).bitmap != null) {
                return;
            } else {
                if (!AppUtils.isNetworkAvailable(activity)) {
                    DialogUtils.showNoInternetDialog(activity);
                    return;
                }

                LoadingDialog.showLoading(activity);
                // The downloader reports back to this fragment, and both onDone and onFailure hide
                // the loading dialog shown above.
                new FileDownloader(activity, this, notesDir).downloadAttachment(String.valueOf(pictures.get(position).timestamp), notesName);
            }
        } else {
            if (!AccessCache.canEdit(MobileAction.MA_WO_PICTURE_NOTES.code, activity.workOrder.permissions)) {
                AppUtils.showNoEditAccessToast();
                return;
            }
            // The row is removed by the item's orientation value. The reload is then requested,
            // and the local file is deleted using the path still held in the current list.
            database.photoDao().deleteByIncrementId(pictures.get(position).orientation);
            reloadPictureData();
            FileUtils.deletePhotoFile(activity, pictures.get(position).path, "notes_picture");
        }
    }


    private void reloadPictureData() {
        new LoadWarehouseListTask(this, activity.workOrder.workOrderId).execute();
    }

    private void refreshAdapter() {
        // The reference must be reassigned because onItemsLoaded builds a new list rather than
        // changing the old one.
        photoAdapter.photos = pictures;
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDone() {
        // Reloads the list so that a newly downloaded file is picked up by onItemsLoaded.
        reloadPictureData();
        LoadingDialog.hide();
    }

    @Override
    public void onFailure(String message) {
        LoadingDialog.hide();
        AppUtils.showToast(message, activity);
    }

    @Override
    public void onItemsLoaded(List<ImageFile> records) {
        // A new list is built while the adapter keeps showing the old one until refreshAdapter
        // runs at the end.
        pictures = new ArrayList<>();
        for (ImageFile record : records) {
            // Each stored picture is named by its record checksum plus .png inside notesDir.
            String imageName = record.checksum + ".png";
            File imageFile = new File(notesDir, imageName);
            // Records with no local file still get an item, built from whatever the decode
            // returns. onItemClick downloads these when they have no bitmap.
            Bitmap bitmap = AppUtils.decodeSampledBitmap(imageFile.getAbsolutePath());
            PhotoItem photoItem = new PhotoItem(record.checksum, record.sizeBytes,
                    bitmap, record.position);
            pictures.add(photoItem);
        }
        refreshAdapter();
    }

    @Override
    public void onRecordLoaded(PictureNotesEntity notes) {
        // Fills the inputs with the stored notes for this work order.
        managementNotesInput.setText(notes.mgmtNotes);
        crewNotesInput.setText(notes.crewNotes);
    }

    // stores the notes when leaving the screen, if editing is allowed
    @Override
    public void onStop() {
        if (AccessCache.canEdit(MobileAction.MA_WO_PICTURE_NOTES.code, activity.workOrder.permissions)) {
            saveNotes();
        }
        super.onStop();
    }

    private void savePicture() {
        File tempPhotoFile = FileUtils.getTempPhotoFile(activity);
        // Reads the temp photo left by the camera or the gallery path and adds a watermark that
        // uses the work order id.
        Bitmap bitmap = AppUtils.loadWatermarkedBitmap(tempPhotoFile.getAbsolutePath(), activity.workOrder.workOrderId);

        // The current timestamp names the saved PNG and is stored with the new ImageFile record,
        // with -1 as its size.
        String timestamp = AppUtils.getCurrentTimestamp();
        FileUtils.saveBitmapAsPng(bitmap, activity, timestamp, "notes_picture");
        ImageFile imageFile = new ImageFile(activity.workOrder.workOrderId, timestamp, -1L);
        database.photoDao().insert(imageFile);

        // The reload delivers the new list to onItemsLoaded, while refreshAdapter redraws the grid
        // with the list that is already held.
        reloadPictureData();
        refreshAdapter();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.radioYes) {
            // The answered flag tells a chosen No apart from no answer at all when the screen is
            // rebuilt.
            activity.workOrder.answered = true;
            activity.workOrder.answeredYes = true;
            database.contactInfoDao().updateAnswer(activity.workOrder.workOrderId, true);
            database.contactInfoDao().markAnswered(activity.workOrder.workOrderId);

        } else if (i == R.id.radioNo) {
            activity.workOrder.answered = true;
            activity.workOrder.answeredYes = false;
            database.contactInfoDao().updateAnswer(activity.workOrder.workOrderId, false);
            database.contactInfoDao().markAnswered(activity.workOrder.workOrderId);
        }
    }
}
