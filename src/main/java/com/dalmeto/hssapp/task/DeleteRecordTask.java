/*
 * Deletes one police sign record through the police sign DAO on the AsyncTask background thread,
 * keeping the database call off the main thread. onPostExecute only calls the parent.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.PoliceSignEntity;

public final class DeleteRecordTask extends AsyncTask<Void, Void, Void> {

  PoliceSignEntity record;

  @Override
  protected void onPostExecute(Void aVoid) {
    super.onPostExecute(aVoid);
  }

  public DeleteRecordTask(PoliceSignEntity signRecord) {
    this.record = signRecord;
  }

  @Override
  protected Void doInBackground(Void... signRecords) {

    AppDatabaseHolder.getInstance()
        .database.policeSignDao().delete(this.record);
    return null;
  }

}
