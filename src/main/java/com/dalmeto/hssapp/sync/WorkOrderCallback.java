package com.dalmeto.hssapp.sync;

import c.r;

import com.google.gson.Gson;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.model.workorderlist.WorkOrderResponseItem;

/**
 * One link in the sequential work order fetch. Each reply appends its item and either requests the
 * next item or reports the full list as JSON.
 */
final class WorkOrderCallback implements c.d<WorkOrderResponseItem> {

    final SyncLoader loader;

    WorkOrderCallback(SyncLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(r<WorkOrderResponseItem> response) {
        if (response.a.c == 200) {
            WorkOrderResponseItem item = response.b;
            // Items are appended in request order, because only one request is in flight at a
            // time.
            this.loader.workOrderItems.add(item);
            if (this.loader.woItems.size() > this.loader.woIndex) {
                SyncLoader.requestNextWorkOrder(this.loader);
            } else {
                SyncLoader.callback.onDataReady(RequestType.SYNC_INFO, true,
                        new Gson().toJson(this.loader.workOrderItems), response.a.c);
            }
        } else {
            // Any failure stops the chain. Items already fetched are dropped from the report, and
            // only the failure is sent.
            SyncLoader.callback.onDataReady(RequestType.SYNC_INFO, false, "", response.a.c);
        }
    }

    @Override
    public void a(Throwable t) {
        SyncLoader.callback.onDataReady(RequestType.SYNC_INFO, false, "", 0);
    }
}
