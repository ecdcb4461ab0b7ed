/*
 * Inserts one JobReceipt through the shared database holder on a background thread. It has no
 * callback, so callers cannot tell when the insert has finished and must reload to see the new
 * row.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.JobReceipt;

public final class InsertReceiptTask extends AsyncTask {

    JobReceipt receipt;

    public InsertReceiptTask(JobReceipt receipt){
        this.receipt = receipt;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        AppDatabaseHolder.getInstance().database.jobReceiptDao().insert(receipt);
        return null;
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute((Void) o);
    }
}
