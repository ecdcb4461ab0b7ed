/*
 * Loads the AttachmentFile rows that the crew photo DAO returns for a query string on a worker
 * thread, then reports them to an ItemsCallback on the main thread. The items field carries the
 * list between the two steps, because doInBackground returns null.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.callback.ItemsCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.AttachmentFile;

import java.util.List;

public final class LoadItemsTask extends AsyncTask {

    private String query;
    private ItemsCallback listener;
    private List<AttachmentFile> items;

    public LoadItemsTask(ItemsCallback listener, String query) {
        this.listener = listener;
        this.query = query;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // perform database access here
        items = AppDatabaseHolder.getInstance().database.crewPhotoDao().getAllByWoNo(query);
        return null;
    }

    /**
     * Delivery is skipped when no listener was given, and the list is passed on unfiltered.
     */
    @Override
    protected final void onPostExecute(Object o) {
        // notify listener with the loaded items
        if (listener != null)
            listener.onItemsLoaded(items);
    }
}
