/*
 * Lets a user pick a truck from a spinner, fill six photo slots for it with camera shots, and
 * submit them. The truck list arrives through onItemsLoaded; choosing a truck runs
 * TruckPhotoLoader, which reads that truck's rows from the database into the six-entry slotPhotos
 * list shown by photoAdapter and sets the submitted flag. New shots are watermarked, saved as PNG
 * under truck_picture and inserted with tempFileId -1. Submit uploads those files one at a time
 * through FileUploader, counting progress in the static FileUtils.requestCode and resultCode, then
 * calls SyncLoader. Once the loaded photos are synced, the same button becomes Reset, which
 * deletes the truck's rows.
 */
package com.dalmeto.hssapp.view.workorder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmeto.hssapp.R;
import com.dalmeto.hssapp.adapter.TruckPhotoAdapter;
import com.dalmeto.hssapp.sync.FileUploader;
import com.dalmeto.hssapp.sync.SyncLoader;
import com.dalmeto.hssapp.callback.BooleanCallback;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.callback.IntCallback;
import com.dalmeto.hssapp.callback.SizeCallback;
import com.dalmeto.hssapp.callback.TruckListCallback;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.Truck;
import com.dalmeto.hssapp.db.entity.TruckPhoto;
import com.dalmeto.hssapp.task.LoadListTask;
import com.dalmeto.hssapp.Utills.AccessCache;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.DialogUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.FormatConstants;
import com.dalmeto.hssapp.Utills.LoadingDialog;
import com.dalmeto.hssapp.Utills.MobileAction;
import com.dalmeto.hssapp.Utills.PictureType;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.Utills.VehicleSide;
import com.dalmeto.hssapp.view.activity.SettingsActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Implements the callback interfaces so the adapter, FileUploader, SyncLoader, dialogs and
 * LoadListTask can all report back to this one fragment.
 */
public final class TruckPhotosFragment extends androidx.fragment.app.Fragment implements
        View.OnClickListener, AdapterView.OnItemSelectedListener, IntCallback, BooleanCallback, SizeCallback, DataReadyCallback, TruckListCallback {
    private Context context;

    /**
     * Set only when a real truck is chosen; it keeps its old value when the spinner returns to the
     * placeholder.
     */
    Truck selectedTruck;
    private List<Truck> trucks;
    /**
     * Every database row for the selected truck as last read by TruckPhotoLoader; Submit scans it
     * for files not yet uploaded.
     */
    private List<TruckPhoto> truckPhotos;
    /**
     * After a load this always holds six entries indexed by slot, with null for an empty slot; the
     * list itself is null while no truck is selected.
     */
    private List<TruckPhoto> slotPhotos;
    private TruckPhotoAdapter photoAdapter;
    private File photoDirectory;

    private Button submitButton, cancelButton;
    private Spinner truckSpinner;
    private RecyclerView photosList;
    private SettingsActivity settingsActivity;

    AppDatabase database;

    /**
     * Mirrors isSynced of the last row the loader read and decides whether the button submits or
     * resets.
     */
    private boolean submitted = false;

    /**
     * Adapter position of the slot last tapped, read in onActivityResult to choose the photo's
     * side.
     */
    private int pendingSlot;

    private long lastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.settingsActivity = (SettingsActivity) getActivity();
        this.context = getContext();
        this.database = AppDatabaseHolder.getInstance().database;

        View view = inflater.inflate(R.layout.fragment_truck_photos, container, false);
        Objects.requireNonNull(this.settingsActivity.getSupportActionBar()).setTitle(R.string.title_activity_truck_photos);

        // Same folder name that saveBitmapAsPng and deletePhotoFile are given, so viewing, saving
        // and deleting share one directory.
        File temp = new File(context.getFilesDir(), "truck_picture");
        if (!temp.exists())
            temp.mkdirs();

        photoDirectory = temp;

        this.submitButton = view.findViewById(R.id.buttonSubmit);
        this.cancelButton = view.findViewById(R.id.buttonCancel);
        truckSpinner = view.findViewById(R.id.spinnerTruckNo);
        photosList = view.findViewById(R.id.recyclerViewPhotos);

        truckSpinner.setOnItemSelectedListener(this);

        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // slotPhotos is still null here; the adapter gets its list in
        // TruckPhotoLoader.onPostExecute.
        photoAdapter = new TruckPhotoAdapter(this.slotPhotos, this, photoDirectory);

        // A span count of 1 lays the slots out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);

        photosList.setLayoutManager(layoutManager);
        photosList.setItemAnimator(new DefaultItemAnimator());
        photosList.setAdapter(photoAdapter);

        // The loaded trucks come back through onItemsLoaded, which fills the spinner.
        new LoadListTask(this).execute();

        return view;
    }

    @Override
    public void onClick(View v) {
        // Taps within 500 ms of the last accepted tap are dropped: accepted at 1000 ms, a tap at
        // 1300 ms is ignored and one at 1600 ms goes through.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {
            case R.id.buttonSubmit:
                if (AccessCache.canEdit(MobileAction.MA_SETTINGS_TRUCKS.code, SessionPrefs.getRoleId()))
                {
                    // Reset path: removes the truck's rows off the main thread, then reloads so
                    // the slots empty and the button turns back to Submit.
                    if (submitted) {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();

                                database.truckPhotosDao().deleteByTruckId(selectedTruck.id);

                                new TruckPhotoLoader().execute(selectedTruck.id);
                            }
                        }.start();

                        return;
                    }

                    // Null only while no truck is selected in the spinner.
                    if (slotPhotos == null) {
                        DialogUtils.showConfirmDialog(settingsActivity, getString(R.string.alert_truck_photo_select_truck), "Error", null);
                        return;
                    }

                    // Submitting needs all six slots filled.
                    boolean valid = true;
                    for (TruckPhoto photo: slotPhotos) {
                        if (photo == null) {
                            valid = false;
                            break;
                        }
                    }

                    if (!valid) {
                        DialogUtils.showConfirmDialog(settingsActivity, getString(R.string.alert_truck_photo_all_photo), "Warning", null);
                        return;
                    }

                    if (!AppUtils.isNetworkAvailable(settingsActivity)) {
                        DialogUtils.showNoInternetDialog(settingsActivity);
                        return;
                    }

                    LoadingDialog.showMessage(settingsActivity, getString(R.string.loader_message_truck_photos));

                    // The counters are static, so they are cleared before each run to drop values
                    // left from an earlier or failed one.
                    FileUtils.requestCode = FileUtils.resultCode = 0;

                    pendingPhotos = new ArrayList<>();

                    // tempFileId -1 marks a photo saved locally whose file has not been uploaded
                    // yet; rows with any other value are skipped.
                    for (TruckPhoto t: truckPhotos) {
                        if (t.tempFileId == -1) {
                            pendingPhotos.add(t);
                        }
                    }

                    // With three pending photos requestCode becomes 3 and resultCode 0, so
                    // pendingPhotos[0] goes first and onToggled chains the rest; with none, the
                    // sync starts at once.
                    if (pendingPhotos != null && pendingPhotos.size() > 0) {
                        FileUtils.requestCode = pendingPhotos.size();

                        loadPhoto(pendingPhotos.get(FileUtils.resultCode));
                    } else {
                        uploadPhotos();
                    }
                }
                else
                {
                    AppUtils.showNoEditAccessToast();
                }
                break;
            case R.id.buttonCancel:
                settingsActivity.getSupportFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void onItemClick(final int position, int actionId) {
        if (AccessCache.canEdit(MobileAction.MA_SETTINGS_TRUCKS.code, SessionPrefs.getRoleId()))
        {
            // Action 100 is a tap on a slot; any other action deletes that slot's photo.
            if (actionId == 100) {
                pendingSlot = position;

                // view
                if (slotPhotos == null || slotPhotos.get(position) == null) {
                    requestCameraPermission();
                } else {
                    // Looks for the stored name with a .png suffix; if that file is gone the slot
                    // is retaken instead of viewed.
                    File file = new File(photoDirectory, slotPhotos.get(position).fileName + ".png");

                    if(file.exists()) {
                        FileUtils.openFileWithViewer(file, context);
                    } else
                        requestCameraPermission();
                }
            } else {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();

                        // The row is deleted by incrementId before the reload, so the slot shows
                        // empty afterwards.
                        database.truckPhotosDao().deleteById(slotPhotos.get(position).incrementId);

                        new TruckPhotoLoader().execute(selectedTruck.id);
                    }
                }.start();

                // The image file is removed on the calling thread while the database delete runs
                // in the background.
                FileUtils.deletePhotoFile(context, slotPhotos.get(position).fileName,"truck_picture");
            }
        }
        else
        {
            AppUtils.showNoEditAccessToast();
        }

    }

    private void requestCameraPermission() {
        // Asks for the camera through Dexter and starts capture only once it is granted; the photo
        // comes back in onActivityResult.
        Dexter.withActivity(settingsActivity).withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {

                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        FileUtils.launchCameraCapture(context, TruckPhotosFragment.this);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A plain denial does nothing; only a permanent denial shows the dialog
                        // pointing the user to settings.
                        if (response.isPermanentlyDenied()) {
                            FileUtils.showCameraPermissionDialog(settingsActivity);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues straight to the system prompt without showing a rationale
                        // first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner index 0 is the "Please Select" placeholder, so a real truck sits at position -
        // 1: position 3 selects trucks.get(2).
        if (trucks == null || trucks.size() == 0 || position == 0) {
            slotPhotos = null;
            photoAdapter.photos = null;
            photoAdapter.notifyDataSetChanged();
        } else {
            selectedTruck = trucks.get(position - 1);
            new TruckPhotoLoader().execute(selectedTruck.id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onToggled(boolean value) {
        if (value) {
            // Each true value counts one finished upload. With requestCode 3: resultCode 1 uploads
            // pendingPhotos[1], 2 uploads pendingPhotos[2], and 3 starts the sync.
            if (++FileUtils.resultCode >= FileUtils.requestCode)
                uploadPhotos();
            else
                loadPhoto(pendingPhotos.get(FileUtils.resultCode));
        } else {
            // A false value stops the chain and leaves the remaining files for the next Submit,
            // which resets the counters.
            LoadingDialog.hide();

            // Action 10 comes back through onValue, which only acts on 100, so closing this dialog
            // changes nothing.
            DialogUtils.showOkDialog(settingsActivity, getString(R.string.alert_truck_photo_upload_failed), "Error", this, 10);
        }
    }

    private List<TruckPhoto> pendingPhotos;

    private void loadPhoto(TruckPhoto photo) {
         // Uploads one stored PNG under the truck-photo picture type with a fresh random code,
         // passing the row's incrementId and this fragment as the callback.
         new FileUploader(settingsActivity.sessionManager, photo.fileName + ".png", PictureType.truckPhoto.toString(), AppUtils.generateRandomCode(), this, photo.fileName, photo.incrementId).upload();
    }

    private void uploadPhotos() {
        // Checked again because the file uploads can take long enough for the connection to drop.
        if (!AppUtils.isNetworkAvailable(settingsActivity)) {
            LoadingDialog.hide();

            DialogUtils.showNoInternetDialog(settingsActivity);

            return;
        }

        // The sync result comes back through onDataReady.
        new SyncLoader(this, this.getContext()).uploadTruckPhotos(selectedTruck.id, selectedTruck.number);
    }

    @Override
    public void onDataReady(RequestType type, boolean result, String content, int data) {
        // Both branches reload, so the slots and the submitted flag match the database after the
        // attempt.
        if (result) {
            LoadingDialog.hide();

            new TruckPhotoLoader().execute(selectedTruck.id);

            // Action 100 returns through onValue and refreshes the button text once the dialog is
            // closed.
            DialogUtils.showOkDialog(this.getContext(), getString(R.string.alert_truck_photo_submit_success), "Information", this, 100);
        } else {
            DialogUtils.showOkDialog(settingsActivity, getString(R.string.alert_truck_photo_submit_failed), "Error", this, 10);

            new TruckPhotoLoader().execute(selectedTruck.id);

            LoadingDialog.hide();
        }
    }

    @Override
    public void onValue(int action) {
        if (action == 100)
            updateButtonText();
    }

    @Override
    public void onItemsLoaded(List<Truck> items) {
        // Kept in the same order as the spinner entries after the placeholder, which
        // onItemSelected depends on.
        this.trucks = items;

        List<String> truckNumbers = new ArrayList<>();

        truckNumbers.add("Please Select");

        for (Truck truck: items)
        {
            truckNumbers.add(truck.number);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, truckNumbers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        truckSpinner.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // photo taken by the camera; save it and store it for the selected slot
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            LoadingDialog.showMessage(settingsActivity, getString(R.string.loader_save_truck_photos));

            new Thread(){
                @Override
                public void run() {
                    super.run();

                    // The temporary file the camera capture wrote to.
                    String path = FileUtils.getTempPhotoFile(context).getAbsolutePath();

                    Calendar photoTime = Calendar.getInstance();
                    // The capture time, formatted, is drawn onto the image as a watermark.
                    Bitmap photo = AppUtils.loadWatermarkedBitmap(path, FormatConstants.dateTimeAmPmFormat.format(photoTime.getTime()));

                    // If the image cannot be loaded, the loading dialog is closed and nothing is
                    // saved or inserted.
                    if (photo == null) {
                        LoadingDialog.hide();
                        return;
                    }

                    // One timestamp serves as both the PNG name and the row's fileName, linking
                    // the file to its row.
                    String newName = AppUtils.getCurrentTimestamp();

                    FileUtils.saveBitmapAsPng(photo, context, newName,"truck_picture");

                    // The side is taken as VehicleSide.values()[pendingSlot], so the enum's order
                    // must match the slot indices TruckPhotoLoader uses, or the photo lands in
                    // another slot; the time is stored in whole seconds.
                    TruckPhoto truckPhoto = new TruckPhoto(newName, -1, selectedTruck.id, selectedTruck.number, VehicleSide.values()[pendingSlot].toString(), (int) (new Date().getTime() / 1000));

                    database.truckPhotosDao().insert(truckPhoto);

                    // The reload shows the new photo and its onPostExecute closes the loading
                    // dialog.
                    new TruckPhotoLoader().execute(selectedTruck.id);
                }
            }.start();
        }
    }

    @Override
    public void onResume() {
        // Restores this screen's title when it returns to the front.
        Objects.requireNonNull(settingsActivity.getSupportActionBar()).setTitle(R.string.title_activity_truck_photos);
        super.onResume();
    }

    @Override
    public void onStop() {
        // Puts the settings title back when the screen leaves.
        Objects.requireNonNull(settingsActivity.getSupportActionBar()).setTitle(R.string.title_activity_settings);
        super.onStop();
    }

    private void updateButtonText() {
        // A synced truck shows Reset, anything else shows Submit.
        if (submitted)
            submitButton.setText(getString(R.string.reset));
        else
            submitButton.setText(getString(R.string.submit));
    }

    /**
     * Reads one truck's photos on a background thread into slotPhotos and submitted, then hands
     * the list to the adapter on the main thread.
     */
    class TruckPhotoLoader extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... point) {
            truckPhotos = database.truckPhotosDao().getPhotosByTruckId(point[0]);

            // Starts from six nulls so every slot index exists even when only some sides have a
            // photo.
            slotPhotos = new ArrayList<>();

            for (int i = 0; i < 6; i++)
                slotPhotos.add(null);

            if (truckPhotos != null && truckPhotos.size() != 0) {
                for (TruckPhoto p: truckPhotos) {
                    // Overwritten for each row, so the last row in the DAO's order decides the
                    // flag.
                    submitted = p.isSynced;

                    // Slot order is DriverSide 0, FrontSide 1, PassengerSide 2, RearSide 3,
                    // InsideCab 4, BackofTruck 5; a later row for the same side replaces an
                    // earlier one, and a photoType that is not a constant name makes valueOf
                    // throw.
                    switch (VehicleSide.valueOf(p.photoType)) {
                        case DriverSide:
                            slotPhotos.set(0, p);
                            break;
                        case PassengerSide:
                            slotPhotos.set(2, p);
                            break;
                        case InsideCab:
                            slotPhotos.set(4, p);
                            break;
                        case BackofTruck:
                            slotPhotos.set(5, p);
                            break;
                        case FrontSide:
                            slotPhotos.set(1, p);
                            break;
                        case RearSide:
                            slotPhotos.set(3, p);
                            break;
                    }
                }
            } else {
                // A truck with no rows always shows Submit.
                submitted = false;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            updateButtonText();

            // Swaps in the new list and also closes any loading dialog opened by capture or
            // submit.
            photoAdapter.photos = slotPhotos;
            photoAdapter.notifyDataSetChanged();

            LoadingDialog.hide();
        }
    }
}
