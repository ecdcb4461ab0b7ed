/*
 * Inserts one MaterialEntity through the shared database holder's material DAO on a background
 * thread. No listener is notified, so any screen that must show the new row has to reload it
 * afterwards.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.MaterialEntity;

public final class InsertRecordTask2 extends AsyncTask{

    MaterialEntity material;

    public InsertRecordTask2(MaterialEntity material) {
        this.material = material;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // save the new material
        AppDatabaseHolder.getInstance().database.materialUsedDao().insert(material);
        return null;
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute((Void) o);
    }
}
