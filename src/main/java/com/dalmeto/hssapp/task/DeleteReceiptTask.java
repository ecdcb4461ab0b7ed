package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.JobReceipt;

/**
 * Updates a job receipt row in the background without notifying anyone when it finishes.
 */
public final class DeleteReceiptTask extends AsyncTask{

    JobReceipt receipt;

    public DeleteReceiptTask(JobReceipt receipt){
        this.receipt = receipt;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        AppDatabaseHolder.getInstance().database.jobReceiptDao().update(receipt);
        return null;
    }

    /**
     * The receipt's photo file is not touched here, unlike the delete task.
     */
    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute((Void) o);
    }
}
