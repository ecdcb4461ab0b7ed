/*
 * Reads the last updated time for the given id from the sync time DAO on a background thread. The
 * result is obtained through AsyncTask.get().
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.db.database.AppDatabaseHolder;

public final class LoadByIdTask extends AsyncTask<Void, Void, Object> {

  private String id;

  public LoadByIdTask(final String id) {
    this.id = id;
  }

  @Override
  protected Object doInBackground(Void... voids) {
    return AppDatabaseHolder.getInstance().database
        .syncTimeDao().getLastUpdatedTime(this.id);
  }
}
