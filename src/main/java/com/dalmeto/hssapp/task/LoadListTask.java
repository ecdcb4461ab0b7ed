/*
 * Loads all truck master rows on a background thread, then hands the list to the callback on the
 * main thread in onPostExecute. With a null callback, the loaded list is discarded.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.callback.AfListCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;

import java.util.List;

public final class LoadListTask extends AsyncTask<Void, Void, List> {

  private AfListCallback callback;

  public LoadListTask(AfListCallback cb) {
    this.callback = cb;
  }

  @Override
  protected void onPostExecute(List items) {
    super.onPostExecute(items);
    if(this.callback != null)
      this.callback.onItemsLoaded(items);
  }

  @Override
  protected List doInBackground(Void... voids) {

    return AppDatabaseHolder.getInstance().database
        .truckMastersDao().getAll();
  }

}
