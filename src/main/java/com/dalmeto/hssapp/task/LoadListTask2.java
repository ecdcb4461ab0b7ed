/*
 * Fetches ScheduleItem rows for a key from the crew per diem DAO in the background and passes them
 * to an HListCallback. The constructor chosen decides the query. The two-argument form looks rows
 * up by work order number, and the three-argument form uses the ordered query.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.callback.HListCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.ScheduleItem;

import java.util.List;

public final class LoadListTask2 extends AsyncTask<Void, Void, List<ScheduleItem>> {
    private String key;
    private HListCallback callback;
    /**
     * True only when the two-argument constructor is used.
     */
    private boolean byWoNo = false;

    public LoadListTask2(String key, HListCallback callback) {
        this.key = key;
        this.callback = callback;
        byWoNo = true;
    }

    /**
     * The byte parameter is ignored; it only gives this overload a distinct signature, and it
     * leaves byWoNo false.
     */
    public LoadListTask2(String key, HListCallback callback, byte unused) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    protected List<ScheduleItem> doInBackground(Void... voids) {
        return byWoNo ? AppDatabaseHolder.getInstance().database.crewPerDiemDao().getPerDiemsByWoNo(key) :
                AppDatabaseHolder.getInstance().database.crewPerDiemDao().getPerDiemsOrdered(key);
    }

    @Override
    protected void onPostExecute(List<ScheduleItem> items) {
        super.onPostExecute(items);
        if (callback != null) callback.onItemsLoaded2(items);
    }
}
