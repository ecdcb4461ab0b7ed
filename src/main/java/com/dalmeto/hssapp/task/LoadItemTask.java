/*
 * Looks up one CustomerSignEntity for a query string on a background thread and delivers it to a
 * CustomerSignCallback on the main thread. The DAO result goes straight through as
 * doInBackground's return value.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.callback.CustomerSignCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.CustomerSignEntity;

public final class LoadItemTask extends AsyncTask{

    private String query;
    private CustomerSignCallback listener;

    public LoadItemTask(CustomerSignCallback listener, String query) {
        this.listener = listener;
        this.query = query;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // perform database operation here
        return AppDatabaseHolder.getInstance().database.customerSignDao().getByWoNo(query);
    }

    @Override
    protected final void onPostExecute(Object o) {
        // Casting null succeeds, so when the lookup returns null the listener receives null. A
        // null listener skips delivery entirely.
        super.onPostExecute(o);
        // notify listener of completion
        if (listener != null)
            listener.onItemLoaded((CustomerSignEntity) o);
    }
}
