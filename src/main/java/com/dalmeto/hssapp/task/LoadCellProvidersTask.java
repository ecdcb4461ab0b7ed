/*
 * Loads all cell provider IdLabel rows in the background and delivers them to an ItemListCallback
 * on the main thread. The list travels from doInBackground to onPostExecute in the cellProviders
 * field rather than as the task result.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.callback.ItemListCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.IdLabel;

import java.util.List;

public final class LoadCellProvidersTask extends AsyncTask<Void, Void, Void> {
    private ItemListCallback callback;
    /**
     * Written on the worker thread and read in onPostExecute; AsyncTask runs the two in that
     * order, so the field is set before it is read.
     */
    private List<IdLabel> cellProviders;

    public LoadCellProvidersTask(ItemListCallback callback) {
        this.callback = callback;
    }

    protected Void doInBackground(Void... paramVarArgs) {
        cellProviders = AppDatabaseHolder.getInstance().database.cellProviderDao().getAll();
        return null;
    }

    protected void onPostExecute(Void paramVoid) {
        if (callback != null) {
            callback.onItemsLoaded(cellProviders);
        }
    }
}
