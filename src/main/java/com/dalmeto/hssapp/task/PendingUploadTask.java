/*
 * Finds the files of one work order that still need uploading and starts a FileUploader for each.
 * It counts how many were started in the static FileUtils.requestCode. In management mode it scans
 * job receipts, police signatures, the customer signature, photos and location sheets; otherwise
 * it scans only crew attachment files. Because requestCode and resultCode are static and reset at
 * the start of doInBackground, every task using them shares one counter. When no upload was
 * started, onPostExecute signals completion itself; otherwise the callback is handed to each
 * uploader.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.Utills.AppUtils;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.PictureType;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.callback.BooleanCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.AttachmentFile;
import com.dalmeto.hssapp.db.entity.CustomerSignEntity;
import com.dalmeto.hssapp.db.entity.DocumentFile;
import com.dalmeto.hssapp.db.entity.ImageFile;
import com.dalmeto.hssapp.db.entity.JobReceipt;
import com.dalmeto.hssapp.db.entity.PoliceSignEntity;
import com.dalmeto.hssapp.sync.FileUploader;

import java.util.List;

public final class PendingUploadTask extends AsyncTask<Void, Void, Void> {
    private String workOrderNo;
    private SessionPrefs progressTracker;
    private BooleanCallback callback;
    /**
     * True selects the management sources; false selects only crew attachment files.
     */
    private boolean mgmtMode;

    public PendingUploadTask(SessionPrefs progressTracker, BooleanCallback callback, String workOrderNo, boolean mgmtMode) {
        this.workOrderNo = workOrderNo;
        this.progressTracker = progressTracker;
        this.callback = callback;
        this.mgmtMode = mgmtMode;
    }

    /**
     * Runs on the main thread after doInBackground. If requestCode is still 0, no uploader was
     * started, so it reports true itself; when uploads were started, it leaves the callback to the
     * uploaders that received it.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Nothing was queued for upload
        if (FileUtils.requestCode == 0) callback.onToggled(true);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Reset before any scan so the count covers only this run; resultCode is cleared alongside
        // it.
        FileUtils.requestCode = 0;
        FileUtils.resultCode = 0;

        if (mgmtMode) {
            List<JobReceipt> receipts = AppDatabaseHolder.getInstance().database.jobReceiptDao().getByWoNo(workOrderNo);
            for (JobReceipt receipt : receipts) {
                // Only receipts whose billsFileId is -1 and whose fileName is non-empty are sent;
                // fileName must not be null, since equals is called on it.
                if (receipt.billsFileId == -1 && !receipt.fileName.equals("")) {
                    // The upload name is the stored name plus .png, so fileName r1 uploads as
                    // r1.png. The bare name is also passed as the last argument, and each upload
                    // gets a fresh code from generateRandomCode.
                    FileUploader uploader = new FileUploader(progressTracker, receipt.fileName + ".png", PictureType.jobBillReceipt.toString(),
                            AppUtils.generateRandomCode(), callback, receipt.fileName);
                    // Incremented before upload() is called, so the counter already includes this
                    // file when its upload starts.
                    FileUtils.requestCode++;
                    uploader.upload();
                }
            }

            List<PoliceSignEntity> policeSigns = AppDatabaseHolder.getInstance().database.policeSignDao().getSigns(workOrderNo);
            for (PoliceSignEntity policeSign : policeSigns) {
                // Same rule as receipts, using fileId and signatureImageName; an empty image name
                // is skipped.
                if (policeSign.fileId == -1 && !policeSign.signatureImageName.equals("")) {
                    FileUploader uploader = new FileUploader(progressTracker, policeSign.signatureImageName + ".png", PictureType.policeSign.toString(),
                            AppUtils.generateRandomCode(), callback, policeSign.signatureImageName);
                    FileUtils.requestCode++;
                    uploader.upload();
                }
            }

            // At most one customer signature per work order is read, and a null result is skipped.
            CustomerSignEntity signEntity = AppDatabaseHolder.getInstance().database.customerSignDao().getByWoNo(workOrderNo);

            if (signEntity != null) {
                if (signEntity.fileId == -1 && !signEntity.imageName.equals("")) {
                    FileUploader uploader = new FileUploader(progressTracker, signEntity.imageName + ".png", PictureType.customerSign.toString(),
                            AppUtils.generateRandomCode(), callback, signEntity.imageName);
                    FileUtils.requestCode++;
                    uploader.upload();
                }
            }

            List<ImageFile> imageFiles = AppDatabaseHolder.getInstance().database.photoDao().getPhotos(workOrderNo);
            for (ImageFile imageFile : imageFiles) {
                // Photos are selected by a sizeBytes of -1, not by file ID. The checksum serves as
                // the upload name, and fileName is passed as an extra argument.
                if (imageFile.sizeBytes == -1L) {
                    FileUploader uploader = new FileUploader(progressTracker, imageFile.checksum + ".png", PictureType.pictureNote.toString(),
                            AppUtils.generateRandomCode(), callback, imageFile.checksum, imageFile.fileName);
                    FileUtils.requestCode++;
                    uploader.upload();
                }
            }

            List<DocumentFile> documentFiles = AppDatabaseHolder.getInstance().database.locationSheetDao().getByWoNo(workOrderNo);
            for (DocumentFile documentFile : documentFiles) {
                // Location sheets follow the photo rule: sizeBytes -1 selects them, and the
                // checksum names the upload.
                if (documentFile.sizeBytes == -1L) {
                    FileUploader uploader = new FileUploader(progressTracker, documentFile.checksum + ".png", PictureType.locationSheet.toString(),
                            AppUtils.generateRandomCode(), callback, documentFile.checksum, documentFile.fileName);
                    FileUtils.requestCode++;
                    uploader.upload();
                }
            }
        }

        // Written as a separate check rather than an else, but it still runs only when mgmtMode is
        // false.
        if (!mgmtMode) {
            List<AttachmentFile> attachmentFiles = AppDatabaseHolder.getInstance().database.crewPhotoDao().getAllByWoNo(workOrderNo);
            for (AttachmentFile attachmentFile : attachmentFiles) {
                // Crew attachments are selected when their id is -1; the work order number is
                // passed as the extra argument instead of a file name.
                if (attachmentFile.id == -1L) {
                    FileUploader uploader = new FileUploader(progressTracker, attachmentFile.imageName + ".png", PictureType.crewPictureNote.toString(),
                            AppUtils.generateRandomCode(), callback, attachmentFile.imageName, attachmentFile.woNo);
                    FileUtils.requestCode++;
                    uploader.upload();
                }
            }
        }
        return null;
    }
}
