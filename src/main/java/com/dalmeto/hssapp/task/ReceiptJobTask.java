package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.App;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.JobReceipt;

/**
 * Deletes a stored job receipt in the background, then deletes its local photo file.
 */
public final class ReceiptJobTask extends AsyncTask{

    JobReceipt receipt;

    public ReceiptJobTask(JobReceipt receipt) {
        this.receipt = receipt;
    }

    /**
     * The database delete runs first, so the photo is removed only after the row change has
     * finished.
     */
    @Override
    protected final Object doInBackground(Object[] objects) {
        AppDatabaseHolder.getInstance().database.jobReceiptDao().delete(receipt);
        return null;
    }

    /**
     * The file delete runs on the main thread, and it reads receipt.filePath as it stands after
     * the delete.
     */
    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute((Void) o);
        FileUtils.deletePhotoFile(App.getAppContext(), receipt.fileName, "job_receipt");
    }
}
