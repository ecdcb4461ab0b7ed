/*
 * Fetches one PictureNotesEntity for a query string through the picture notes DAO on a background
 * thread, then passes it to a PictureNotesCallback on the main thread. It uses doInBackground's
 * return value to carry the record.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.callback.PictureNotesCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.PictureNotesEntity;

public final class LoadRecordTask extends AsyncTask{

    private String query;
    private PictureNotesCallback listener;

    public LoadRecordTask(PictureNotesCallback listener, String query) {
        this.listener = listener;
        this.query = query;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return AppDatabaseHolder.getInstance().database.pictureNotesDao().getNotes(query);
    }

    @Override
    protected final void onPostExecute(Object o) {
        // The cast below lets a null lookup result reach the listener as null. A null listener
        // skips delivery.
        super.onPostExecute(o);
        // Notify the listener of completion
        if (listener != null)
            listener.onRecordLoaded((PictureNotesEntity) o);
    }
}
