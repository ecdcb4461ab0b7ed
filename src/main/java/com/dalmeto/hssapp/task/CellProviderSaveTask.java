/*
 * Stores a downloaded list of cell providers in the local database on a worker thread, then
 * reports completion. doInBackground turns each provider into an IdLabel row and records the
 * list's server time under the CELL_PROVIDER_LIST request type. onPostExecute then notifies the
 * listener on the main thread.
 */
package com.dalmeto.hssapp.task;

import android.os.AsyncTask;

import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.db.database.AppDatabase;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.db.entity.IdLabel;
import com.dalmeto.hssapp.db.entity.TimedLabel;
import com.dalmeto.hssapp.model.cellprovidermaster.CellProviderListResponse;
import com.dalmeto.hssapp.model.cellprovidermaster.PrvdrsListItem;

import java.util.List;

public final class CellProviderSaveTask extends AsyncTask<CellProviderListResponse, Void, Void> {
    private DataReadyCallback listener;

    public CellProviderSaveTask(DataReadyCallback listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(CellProviderListResponse... items) {
        // Only the first response passed to execute is read, so execute must be given at least
        // one, and its provider list must not be null.
        CellProviderListResponse item = items[0];
        List<PrvdrsListItem> prvdrsList = item.getPrvdrsList();
        AppDatabase db = AppDatabaseHolder.getInstance().database;

        for (PrvdrsListItem timedPartPM : prvdrsList) {
            IdLabel idLabel = new IdLabel(timedPartPM.getId(), timedPartPM.getName());
            db.cellProviderDao().insert(idLabel);
        }

        // The sync time row is written only after every provider insert has returned, so an
        // exception in the loop leaves no time recorded.
        TimedLabel dateTime = new TimedLabel(item.getServerDateTime(), RequestType.CELL_PROVIDER_LIST.toString());
        AppDatabaseHolder.getInstance().database.syncTimeDao().insert(dateTime);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Reports success with an empty message and 0 whenever the background work returns; the
        // listener is called without a null check.
        listener.onDataReady(RequestType.CELL_PROVIDER_LIST, true, "", 0);
    }
}
