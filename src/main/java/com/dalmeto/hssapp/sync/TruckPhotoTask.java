/*
 * Uploads one truck's pending photos one at a time, then submits the truck's photo set through
 * SyncLoader. doInBackground loads the rows, and onPostExecute picks those without an upload id
 * and starts the first upload. Each upload reports back through onToggled, which starts the next
 * upload or, after the last, submits. Progress is kept in the static FileUtils.requestCode and
 * resultCode, which every instance shares.
 */
package com.dalmeto.hssapp.sync;

import android.os.AsyncTask;

import com.dalmeto.hssapp.App;
import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.PictureType;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.callback.BooleanCallback;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.TruckPhoto;

import java.util.ArrayList;
import java.util.List;

public final class TruckPhotoTask extends AsyncTask<Void, Void, Void> implements BooleanCallback {
    private DataReadyCallback callback;
    private List<TruckPhoto> truckPhotos;
    /**
     * The rows of truckPhotos that still need uploading, indexed by FileUtils.resultCode.
     */
    private List<TruckPhoto> pendingPhotos;

    public TruckPhotoTask(DataReadyCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Reads the unsynced photos of the first truck with all six photos on the background
        // thread. The later steps run on the main thread.
        truckPhotos = AppDatabaseHolder.getInstance().database.truckPhotosDao().getUnsyncedOfFirstFullTruck();
        return null;
    }

    @Override
    public void onToggled(boolean flag) {
        // With three pending photos, requestCode is 3. The first two successes raise resultCode to
        // 1 and 2 and upload indexes 1 and 2. The third success raises it to 3, which triggers
        // submission.
        if (flag) {
            FileUtils.resultCode++;
            if (FileUtils.resultCode >= FileUtils.requestCode) {
                submitPhotos();
            } else {
                downloadPhoto(pendingPhotos.get(FileUtils.resultCode));
            }
        } else {
            // A failed upload stops the chain and reports failure; the remaining photos are not
            // tried.
            callback.onDataReady(RequestType.TRUCK_PHOTOS, false, "", 0);
        }
    }

    private void submitPhotos() {
        // Submits using the truck id and number of the first stored photo. Every row is assumed to
        // belong to the same truck.
        new SyncLoader(callback, App.getAppContext()).uploadTruckPhotos(truckPhotos.get(0).truckId, truckPhotos.get(0).truckNumber);
    }

    private void downloadPhoto(TruckPhoto truckPhoto) {
        // Uploads the file under its name plus .png with a new random code. This task is passed as
        // the callback, so onToggled receives the result.
        FileUploader uploader = new FileUploader(SessionPrefs.init(App.getAppContext()),
                truckPhoto.fileName + ".png", PictureType.truckPhoto.toString(),
                AppUtils.generateRandomCode(), this, truckPhoto.fileName, truckPhoto.incrementId);
        uploader.upload();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // No rows, whether null or empty, counts as success with nothing to send.
        if (truckPhotos == null) {
            callback.onDataReady(RequestType.TRUCK_PHOTOS, true, "", 0);
            return;
        }

        if (truckPhotos.size() == 0) {
            callback.onDataReady(RequestType.TRUCK_PHOTOS, true, "", 0);
            return;
        }
        // The counters are reset at the start of each run because they are static.
        FileUtils.requestCode = 0;
        FileUtils.resultCode = 0;
        pendingPhotos = new ArrayList<>();
        // photos with an upload id of -1 have not been uploaded yet
        for (TruckPhoto p : truckPhotos) {
            if (p.tempFileId == -1) {
                pendingPhotos.add(p);
            }
        }

        // If every photo already has an upload id, the task goes straight to submission.
        if (pendingPhotos != null && pendingPhotos.size() > 0) {
            FileUtils.requestCode = pendingPhotos.size();
            downloadPhoto(pendingPhotos.get(FileUtils.resultCode));
        } else {
            submitPhotos();
        }
    }


}
