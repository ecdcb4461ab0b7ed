package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.ScheduleItem;

/**
 * Saves one schedule item in the background, with no post-execute step or callback.
 */
public final class RemoveEntryTask extends AsyncTask{

    private ScheduleItem entry;

    public RemoveEntryTask(ScheduleItem entry) {
        this.entry = entry;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        AppDatabaseHolder.getInstance().database.crewPerDiemDao().update(entry);
        return null;
    }
}
