/*
 * Reads every CrewEmployee row from the crew master DAO on a worker thread and hands the list to
 * an IListCallback on the main thread.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.callback.IListCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.CrewEmployee;

import java.util.List;

public final class LoadAllItemsTask extends AsyncTask<Void, Void, List<CrewEmployee>> {
    private IListCallback callback;

    public LoadAllItemsTask(IListCallback callback) {
        this.callback = callback;
    }

    @Override
    protected List<CrewEmployee> doInBackground(Void... paramVarArgs) {
        return AppDatabaseHolder.getInstance().database.crewMasterDao().getAll();
    }

    @Override
    protected void onPostExecute(List<CrewEmployee> list) {
        super.onPostExecute(list);
        // A null callback means the loaded list is dropped; otherwise the list is passed on
        // exactly as the DAO returned it.
        if (callback != null) callback.onItemsLoaded(list);
    }
}
