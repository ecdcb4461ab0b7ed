/*
 * Loads PoliceSignEntity rows for a query string through the police sign DAO on a background
 * thread, then hands them to a PoliceSignListCallback on the main thread. The items field holds
 * the list between the two steps, since doInBackground returns null.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.callback.PoliceSignListCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.PoliceSignEntity;

import java.util.List;

public final class LoadNoteListTask extends AsyncTask{

    private String query;
    private PoliceSignListCallback listener;
    private List<PoliceSignEntity> items;

    public LoadNoteListTask(PoliceSignListCallback listener, String query) {
        this.listener = listener;
        this.query = query;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // Perform database operation here
        items = AppDatabaseHolder.getInstance().database.policeSignDao().getSigns(query);
        return null;
    }

    /**
     * A null listener means the loaded signs are dropped, and no empty-list check is made before
     * delivery.
     */
    @Override
    protected final void onPostExecute(Object o) {
        // Notify listener of completion
        if (listener != null)
            listener.onItemsLoaded(items);
    }
}
