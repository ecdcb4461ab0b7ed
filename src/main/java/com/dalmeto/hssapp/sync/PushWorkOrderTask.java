/*
 * Pushes, one at a time, each work order that the database lists as submitted offline.
 * doInBackground loads their ids. onPostExecute finishes at once if there are none, or starts a
 * PendingUploadTask for the first id. onToggled counts results in FileUtils' static counters; when
 * a round completes, a clean round starts WorkOrderPushTask for the same id, and a failed round
 * moves to the next id. onDataReady clears a pushed order's local data and advances. currentIndex
 * ties every callback to one id, and the DataReadyCallback gets PUSH_WORK_ORDER after the last id.
 */
package com.dalmeto.hssapp.sync;

import android.os.AsyncTask;

import com.dalmeto.hssapp.App;
import com.dalmeto.hssapp.Utills.FileUtils;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.Utills.WorkOrderStatus;
import com.dalmeto.hssapp.callback.BooleanCallback;
import com.dalmeto.hssapp.callback.DataReadyCallback;
import com.dalmeto.hssapp.db.database.AppDatabaseHolder;
import com.dalmeto.hssapp.task.PendingUploadTask;
import com.dalmeto.hssapp.view.activity.HomePageActivity;

import java.util.ArrayList;
import java.util.List;

public final class PushWorkOrderTask extends AsyncTask implements BooleanCallback, DataReadyCallback {

    /**
     * Set by any false result in the current round, and read and cleared once the round completes.
     */
    private boolean needsRetry;
    /**
     * Indexes workOrderIds. Both callbacks read it, so it must advance only when an order is
     * finished or skipped.
     */
    private int currentIndex;
    private DataReadyCallback listener;
    private List<String> workOrderIds;
    private SessionPrefs session;

    public PushWorkOrderTask(DataReadyCallback callback) {
        workOrderIds = new ArrayList<>();
        currentIndex = 0;
        session = SessionPrefs.init(App.getAppContext());
        listener = callback;
    }

    @Override
    public final void onToggled(boolean b) {
        // resultCode and requestCode are static and shared. Only the call that brings resultCode
        // up to requestCode acts. With requestCode 3, for example, the first two calls only record
        // a failure.
        FileUtils.resultCode ++;
        if (!b) {
            needsRetry = true;
        }
        if (FileUtils.resultCode >= FileUtils.requestCode) {
            if (needsRetry) {
                needsRetry = false;
                // A failed round skips this order without pushing it, then moves on to the next id
                // or finishes.
                currentIndex++;
                if (workOrderIds.size() > currentIndex) {
                    new PendingUploadTask(session, this, workOrderIds.get(currentIndex), true).execute();
                } else {
                    listener.onDataReady(RequestType.PUSH_WORK_ORDER,true,"",0);
                }
            } else {
                // currentIndex is left unchanged so that onDataReady reads the same id this push
                // was started for.
                new WorkOrderPushTask(this, workOrderIds.get(currentIndex)).execute();
            }
        }
    }

    @Override
    public final void onDataReady(RequestType type, boolean b, String message, int responseCode) {
        // Read before currentIndex advances below, so the cleanup thread and the 410 message refer
        // to the order just handled.
        String workOrderId = workOrderIds.get(currentIndex);
        if (b) {
            // The local data is cleared on its own thread, so the next order starts without
            // waiting for the cleanup.
            new Thread() {
                @Override
                public final void run() {
                    FileUtils.clearUserData(workOrderId, true);
                    super.run();
                }
            }.start();

            // A 410 still counts as success, but its message is appended to pendingPushMessage,
            // with no separator added between messages.
            if (responseCode == 410) {
                HomePageActivity.pendingPushMessage = HomePageActivity.pendingPushMessage.concat(message);
            }
        }
        // Advances whether or not the push succeeded, so an order that fails is not tried again in
        // this run.
        currentIndex++;
        if (workOrderIds.size() > currentIndex) {
            new PendingUploadTask(session, this, workOrderIds.get(currentIndex), true).execute();
        } else {
            // Always reports true, passing the responseCode of the last order handled.
            listener.onDataReady(RequestType.PUSH_WORK_ORDER,true,"",responseCode);
        }
    }

    @Override
    protected final void onPostExecute(Object o) {
        // Null and empty results both finish at once as a success.
        if (workOrderIds == null) {
            listener.onDataReady(RequestType.PUSH_WORK_ORDER, true, "", 0);
            return;
        }
        if (workOrderIds.size() == 0) {
            listener.onDataReady(RequestType.PUSH_WORK_ORDER, true, "", 0);
        } else {
            new PendingUploadTask(session, this, workOrderIds.get(currentIndex), true).execute();
        }
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // This runs as AsyncTask's background step. The ids are stored in the field rather than
        // returned, and onPostExecute reads them afterwards.
        workOrderIds = AppDatabaseHolder.getInstance().database.contactInfoDao().getUnsyncedWoNosByClockInStatus(WorkOrderStatus.SubmittedOffline.value);
        return null;
    }
}
