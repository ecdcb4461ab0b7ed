package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.ScheduleItem;

/**
 * Updates one crew ScheduleItem row in the background. No callback is made when it finishes.
 */
public final class DeleteCrewTask extends AsyncTask<Void, Void, Void> {
    private ScheduleItem crew;

    public DeleteCrewTask(ScheduleItem item) {
        crew = item;
    }

    @Override
    protected Void doInBackground(Void... paramVarArgs) {
        AppDatabaseHolder.getInstance().database.crewPerDiemDao().update(crew);
        return null;
    }

    @Override
    protected void onPostExecute(Void paramVoid) {
        super.onPostExecute(paramVoid);
    }
}
