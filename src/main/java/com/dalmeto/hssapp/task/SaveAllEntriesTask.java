/*
 * Inserts each PinLocationEntity from a list in list order, making one DAO insert call per entry
 * on a background thread. An empty list inserts nothing, and completion is never reported to the
 * caller.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.PinLocationEntity;

import java.util.List;

public final class SaveAllEntriesTask extends AsyncTask{

    private List<PinLocationEntity> entries;

    public SaveAllEntriesTask(List<PinLocationEntity> entries) {
        this.entries = entries;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        for (PinLocationEntity entry : entries)
        {
            AppDatabaseHolder.getInstance().database.pinLocationDao().insert(entry);
        }
        return null;
    }
}
