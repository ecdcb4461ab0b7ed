/*
 * Deletes one MaterialEntity through the shared database holder's material DAO on a background
 * thread. Nothing is reported back, so callers cannot tell when the delete has run, and each
 * instance can be executed only once.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.MaterialEntity;

public final class DeleteRecordTask2 extends AsyncTask {

    MaterialEntity material;

    public DeleteRecordTask2(MaterialEntity material) {
        this.material = material;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // delete the material
        AppDatabaseHolder.getInstance().database.materialUsedDao().delete(material);
        return null;
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute((Void) o);
    }
}
