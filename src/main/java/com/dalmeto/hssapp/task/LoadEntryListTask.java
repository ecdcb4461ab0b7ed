/*
 * Loads the pin locations that match a query string on a background thread, then hands the list to
 * a listener on the main thread. The list travels in the items field, not in the return value,
 * because doInBackground returns null.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.callback.PinLocationListCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.PinLocationEntity;

import java.util.List;

public final class LoadEntryListTask extends AsyncTask{

    private String query;
    private List<PinLocationEntity> items;
    private PinLocationListCallback listener;

    public LoadEntryListTask(PinLocationListCallback listener, String query) {
        this.query = query;
        this.listener = listener;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        items = AppDatabaseHolder.getInstance().database.pinLocationDao().getLocations(query);
        return null;
    }

    @Override
    protected final void onPostExecute(Object o) {
        // A null listener drops the result. The list reaches the listener exactly as the DAO
        // returned it, with no null or empty check.
        if (listener != null)
            listener.onItemsLoaded(items);
    }
}
