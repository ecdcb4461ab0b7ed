/*
 * Loads the JobReceipt rows for a query string through the job receipt DAO on a background thread,
 * then delivers them to a JobReceiptListCallback on the main thread. The list travels through the
 * items field, because doInBackground returns null.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.callback.JobReceiptListCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.JobReceipt;

import java.util.List;

public final class LoadSecondListTask extends AsyncTask{

    private String query;
    private JobReceiptListCallback listener;
    private List<JobReceipt> items;

    public LoadSecondListTask(JobReceiptListCallback listener, String query) {
        this.query = query;
        this.listener = listener;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        items =  AppDatabaseHolder.getInstance().database.jobReceiptDao().getByWoNo(query);
        return null;
    }

    @Override
    protected final void onPostExecute(Object o) {
        // Without a listener the loaded receipts are discarded, and the list is passed on as the
        // DAO returned it.
        if (listener != null)
            listener.onItemsLoaded(items);
    }
}
