/*
 * Fetches ScheduleItem rows for a query string through the per-diem DAO on a background thread,
 * then passes them to a HistoryCallback on the main thread. Unlike most sibling tasks, the list
 * travels as doInBackground's return value rather than through a field.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.callback.HistoryCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.ScheduleItem;

import java.util.List;

public final class LoadHistoryListTask extends AsyncTask{

    private String query;
    private HistoryCallback listener;

    public LoadHistoryListTask(String query, HistoryCallback listener) {
        this.query = query;
        this.listener = listener;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // Perform database operation here
        return AppDatabaseHolder.getInstance().database.crewPerDiemDao().getPerDiemsByWoNo(query);
    }

    @Override
    protected final void onPostExecute(Object o) {
        // The Object result is cast below to List<ScheduleItem> without a type check. A null
        // listener means the loaded list is discarded.
        super.onPostExecute(o);
        // notify listener of completion
        if (listener != null)
            listener.onHistoryLoaded((List<ScheduleItem>) o);
    }
}
