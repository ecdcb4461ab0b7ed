/*
 * Updates one truck detail row through the truck detail DAO on the AsyncTask background thread,
 * keeping the database call off the main thread. onPostExecute only calls the parent.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.TruckDetail;

public final class UpdateJobTask extends AsyncTask<Void, Void, Void> {

  TruckDetail job;

  @Override
  protected void onPostExecute(Void aVoid) {
    super.onPostExecute(aVoid);
  }

  public UpdateJobTask(TruckDetail truckDetail) {
    this.job = truckDetail;
  }

  @Override
  protected Void doInBackground(Void... signRecords) {
    AppDatabaseHolder.getInstance().database.truckDetailDao().update(job);
    return null;
  }

}
