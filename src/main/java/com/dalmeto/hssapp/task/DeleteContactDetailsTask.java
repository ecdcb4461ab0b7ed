/*
 * Holds a single ContactDetailsRecord from construction and hands it to the DAO's update call on
 * the worker thread. Nothing is reported back to the caller.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.ContactDetailsRecord;

/**
 * Updates one contact details record in the local database, in the background.
 */
public final class DeleteContactDetailsTask extends AsyncTask<Void, Void, Void> {
    private ContactDetailsRecord contactDetails;

    public DeleteContactDetailsTask(ContactDetailsRecord details) {
        contactDetails = details;
    }

    protected Void doInBackground(Void... paramVarArgs) {
        AppDatabaseHolder.getInstance().database.contactDetailsDao().update(contactDetails);
        return null;
    }

    /**
     * Only calls the base implementation, so callers get no completion signal.
     */
    protected void onPostExecute(Void paramVoid) {
        super.onPostExecute(paramVoid);
    }
}
