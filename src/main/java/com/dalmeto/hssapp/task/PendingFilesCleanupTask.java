package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;

import java.util.List;

/**
 * Background task that marks every pending file record synced and clears its stored data.
 */
public final class PendingFilesCleanupTask extends AsyncTask<Void, Void, Void> {

  @Override
  protected Void doInBackground(Void... signRecords) {

    // The name list is read once, so records added during the loop are not marked.
    List<String> fileNames = AppDatabaseHolder.getInstance().database.cancelJobDao().getUnsyncedWoNos();
    for (final String filename : fileNames) {
      // Each record is marked synced before its files are cleared.
      AppDatabaseHolder.getInstance().database.cancelJobDao().markSynced(filename);
      FileUtils.clearUserData(filename, true);
    }
    return null;
  }

}
