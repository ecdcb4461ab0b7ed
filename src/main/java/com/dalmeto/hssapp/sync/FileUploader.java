/*
 * Runs a three-request chain. upload() asks for a slot, putFile() sends the bytes to the slot's
 * storage URL with a plain OkHttp client, and completeUpload() confirms the upload and hands both
 * ids to storeId(). Both folder() and storeId() parse fileType with PictureType.valueOf, so it
 * must match a constant name exactly or an IllegalArgumentException is thrown. Each failure along
 * the chain reports false once and stops. A 401 on the first request renews the session and
 * restarts upload() from the beginning.
 */
package com.dalmeto.hssapp.sync;

import android.os.Handler;
import android.os.Looper;

import com.dalmeto.hssapp.App;
import com.dalmeto.hssapp.Utills.PictureType;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.callback.BooleanCallback;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.AttachmentFile;
import com.dalmeto.hssapp.db.entity.DocumentFile;
import com.dalmeto.hssapp.db.entity.ImageFile;
import com.dalmeto.hssapp.model.fileupload.FileUploadCompletionRequest;
import com.dalmeto.hssapp.model.fileupload.FileUploadCompletionResponse;
import com.dalmeto.hssapp.model.fileupload.FileUploadRequest;
import com.dalmeto.hssapp.model.fileupload.FileUploadResponse;
import com.dalmeto.hssapp.network.ApiService;
import com.dalmeto.hssapp.network.RetrofitFactory;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one stored picture: asks the server for an upload slot, puts the file's bytes to the
 * storage URL it returns, completes the upload, then writes the new id into the picture's row.
 * The result reaches the callback on the main thread.
 */
public final class FileUploader {

    /**
     * Name of the file inside the type's folder. It is both sent to the server and used to find
     * the bytes on disk.
     */
    private String uploadFileName;
    private String fileType;
    private String clientFileId;
    private BooleanCallback callback;
    /**
     * Key for finding the local row to update. It is compared with checksum for notes pictures and
     * location sheets, and with imageName for crew pictures; for receipts and signatures it is
     * passed straight to the DAO.
     */
    private String fileName;
    /**
     * Set only by the woNo constructor and null otherwise. The pictureNote, crewPictureNote and
     * locationSheet cases of storeId() list their rows by this value.
     */
    private String woNo;
    /**
     * Set only by the int constructor and 0 otherwise; it is the row key in the truckPhoto case.
     */
    private int truckPhotoId;
    private ApiService api;

    public FileUploader(SessionPrefs session, String uploadFileName, String fileType, String clientFileId,
                        BooleanCallback callback, String fileName) {
        this.uploadFileName = uploadFileName;
        this.fileType = fileType;
        this.clientFileId = clientFileId;
        this.callback = callback;
        this.fileName = fileName;
        api = RetrofitFactory.getRetrofit(App.getAppContext()).create(ApiService.class);
    }

    public FileUploader(SessionPrefs session, String uploadFileName, String fileType, String clientFileId,
                        BooleanCallback callback, String fileName, String woNo) {
        this(session, uploadFileName, fileType, clientFileId, callback, fileName);
        this.woNo = woNo;
    }

    public FileUploader(SessionPrefs session, String uploadFileName, String fileType, String clientFileId,
                        BooleanCallback callback, String fileName, int truckPhotoId) {
        this(session, uploadFileName, fileType, clientFileId, callback, fileName);
        this.truckPhotoId = truckPhotoId;
    }

    /**
     * Credentials are read from the SessionPrefs statics on each call, so a rerun after renewal
     * reads them again instead of reusing old values.
     */
    public void upload() {
        FileUploadRequest request = new FileUploadRequest(SessionPrefs.getEmpId(), SessionPrefs.getTokenId(),
                clientFileId, uploadFileName, fileType);
        api.uploadFile(request).enqueue(new retrofit2.Callback<FileUploadResponse>() {
            @Override
            public void onResponse(retrofit2.Call<FileUploadResponse> call, retrofit2.Response<FileUploadResponse> response) {
                // A 200 without a body counts as failure, the same as any code other than 401.
                if (response.code() == 200 && response.body() != null) {
                    putFile(response.body());
                } else if (response.code() == 401) {
                    // The renewal reruns upload() as a whole, so a new slot is requested instead
                    // of resuming the old one.
                    RenewSessionPresenter.renewSession(App.getAppContext(), FileUploader.this::upload);
                } else {
                    callback.onToggled(false);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<FileUploadResponse> call, Throwable t) {
                callback.onToggled(false);
            }
        });
    }

    private void putFile(FileUploadResponse slot) {
        // For example, fileType "locationSheet" with uploadFileName "a.png" reads
        // filesDir/location_sheet/a.png. Every type is sent as image/png, whatever the file holds.
        File file = new File(new File(App.getAppContext().getFilesDir(), folder()), uploadFileName);
        Request request = new Request.Builder().url(slot.getCloudStorageUrl())
                .put(RequestBody.create(MediaType.get("image/png"), file)).build();
        // OkHttp calls back on a background thread, unlike Retrofit on Android. Each outcome is
        // therefore posted to the main looper before the callback or the next request runs.
        Handler main = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // The success flag is taken before close(), which releases the connection; the
                // response body is never read.
                boolean stored = response.isSuccessful();
                response.close();
                main.post(() -> {
                    if (stored) {
                        completeUpload(slot.getTempFileId());
                    } else {
                        callback.onToggled(false);
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onToggled(false));
            }
        });
    }

    private void completeUpload(String tempFileId) {
        FileUploadCompletionRequest request = new FileUploadCompletionRequest(SessionPrefs.getEmpId(),
                SessionPrefs.getTokenId(), clientFileId, uploadFileName, tempFileId, fileType);
        api.completeFileUpload(request).enqueue(new retrofit2.Callback<FileUploadCompletionResponse>() {
            @Override
            public void onResponse(retrofit2.Call<FileUploadCompletionResponse> call, retrofit2.Response<FileUploadCompletionResponse> response) {
                if (response.code() == 200 && response.body() != null) {
                    // attachmentId must be decimal text, because Integer.parseInt throws
                    // NumberFormatException otherwise and then no callback runs.
                    storeId(tempFileId, Integer.parseInt(response.body().getAttachmentId()));
                    // storeId() runs before the true result is reported, so when the caller hears
                    // of success the row already holds the new id.
                    callback.onToggled(true);
                } else {
                    callback.onToggled(false);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<FileUploadCompletionResponse> call, Throwable t) {
                callback.onToggled(false);
            }
        });
    }

    /**
     * Chooses the subfolder of filesDir by type. pictureNote, crewPictureNote and any other type
     * not listed fall to "notes_picture".
     */
    private String folder() {
        switch (PictureType.valueOf(fileType)) {
            case profilePic:
                return "profile_pic";
            case jobBillReceipt:
                return "job_receipt";
            case policeSign:
            case customerSign:
                return "signature";
            case locationSheet:
                return "location_sheet";
            case truckPhoto:
                return "truck_picture";
            default:
                return "notes_picture";
        }
    }

    /**
     * Truck photos keep the temporary file id, which the truck photo submission sends; every other
     * picture keeps the attachment id, which the work order push sends.
     */
    private void storeId(String tempFileId, int attachmentId) {
        AppDatabase db = AppDatabaseHolder.getInstance().database;
        switch (PictureType.valueOf(fileType)) {
            case jobBillReceipt:
                db.jobReceiptDao().updateBillsFileId(fileName, attachmentId);
                break;
            case policeSign:
                db.policeSignDao().updateFileId(fileName, attachmentId);
                break;
            case customerSign:
                db.customerSignDao().setFileId(fileName, attachmentId);
                break;
            case pictureNote:
                // Every row of the woNo whose checksum equals fileName gets the id, so duplicates
                // are all updated; when nothing matches, no row changes.
                for (ImageFile file : db.photoDao().getPhotos(woNo)) {
                    if (file.checksum.equals(fileName)) {
                        db.photoDao().updateId(file.position, attachmentId);
                    }
                }
                break;
            case crewPictureNote:
                for (AttachmentFile file : db.crewPhotoDao().getAllByWoNo(woNo)) {
                    if (file.imageName.equals(fileName)) {
                        db.crewPhotoDao().updateId(file.incrementId, attachmentId);
                    }
                }
                break;
            case locationSheet:
                for (DocumentFile file : db.locationSheetDao().getByWoNo(woNo)) {
                    if (file.checksum.equals(fileName)) {
                        db.locationSheetDao().updateFileId(file.position, attachmentId);
                    }
                }
                break;
            case truckPhoto:
                // tempFileId must be decimal text for this parse to succeed.
                db.truckPhotosDao().updateTempFileId(truckPhotoId, Integer.parseInt(tempFileId));
                break;
            // profilePic and any other unlisted type update no row.
            default:
                break;
        }
    }
}
