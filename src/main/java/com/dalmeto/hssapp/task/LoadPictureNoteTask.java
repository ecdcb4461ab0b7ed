/*
 * Looks up the CrewNote for one work order number in the background and hands it to a KCallback on
 * the main thread.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.callback.KCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.CrewNote;

public final class LoadPictureNoteTask extends AsyncTask<Void, Void, CrewNote> {
    private KCallback callback;
    private String key;

    public LoadPictureNoteTask(KCallback kCallback, String workOrderNo) {
        callback = kCallback;
        key = workOrderNo;
    }

    @Override
    protected CrewNote doInBackground(Void... paramVarArgs) {
        return AppDatabaseHolder.getInstance().database.crewNoteDao().getByWoNo(key);
    }

    @Override
    protected void onPostExecute(CrewNote paramCrewNote) {
        super.onPostExecute(paramCrewNote);
        // The loaded note is passed on unchanged, with no check for a missing result; a null
        // callback drops it.
        if (callback != null) callback.onItemLoaded(paramCrewNote);
    }
}
