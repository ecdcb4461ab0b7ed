/*
 * Writes the given MaterialEntity back through the material DAO's update call on a background
 * thread. It reports nothing afterwards, so callers that show the row must reload it to see the
 * change.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.MaterialEntity;

public final class LookupRecordTask extends AsyncTask{

    MaterialEntity material;

    public LookupRecordTask(MaterialEntity material) {
        this.material = material;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        AppDatabaseHolder.getInstance().database.materialUsedDao().update(material);
        return null;
    }

    @Override
    protected final void onPostExecute(Object o) {
        super.onPostExecute((Void) o);
    }
}
