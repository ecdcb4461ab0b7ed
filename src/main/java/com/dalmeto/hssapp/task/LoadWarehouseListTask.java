/*
 * Loads ImageFile rows for a query string through the photo DAO on a background thread, then
 * reports them to an ImageFileListCallback on the main thread. The items field carries the list
 * between threads, since doInBackground itself returns null.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.callback.ImageFileListCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.ImageFile;

import java.util.List;

public final class LoadWarehouseListTask extends AsyncTask{

    private String query;
    private List<ImageFile> items;
    private ImageFileListCallback listener;

    public LoadWarehouseListTask(ImageFileListCallback listener, String query) {
        this.listener = listener;
        this.query = query;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // Perform database operation here
        items = AppDatabaseHolder.getInstance().database.photoDao().getPhotos(query);
        return null;
    }

    /**
     * A null listener drops the result, and an empty list is still delivered as is.
     */
    @Override
    protected final void onPostExecute(Object o) {
        // Notify listener of completion
        if (listener != null)
            listener.onItemsLoaded(items);
    }
}
