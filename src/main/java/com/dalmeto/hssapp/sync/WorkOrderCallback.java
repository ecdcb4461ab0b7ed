/*
 * Handles one reply in the work-order chain begun by SyncLoader.requestNextWorkOrder. Each 200
 * body is added to the loader's workOrderItems. Then either the next work order is requested, or,
 * once woIndex reaches the end of woItems, the whole collected list is reported as JSON for
 * SYNC_INFO.
 */
package com.dalmeto.hssapp.sync;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.Gson;
import com.dalmeto.hssapp.Utills.RequestType;
import com.dalmeto.hssapp.model.workorderlist.WorkOrderResponseItem;

final class WorkOrderCallback implements Callback<WorkOrderResponseItem> {

    final SyncLoader loader;

    WorkOrderCallback(SyncLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Call<WorkOrderResponseItem> call, Response<WorkOrderResponseItem> response) {
        if (response.code() == 200) {
            WorkOrderResponseItem item = response.body();
            this.loader.workOrderItems.add(item);
            // woIndex already points past the item just received, so this asks whether any items
            // remain.
            if (this.loader.woItems.size() > this.loader.woIndex) {
                SyncLoader.requestNextWorkOrder(this.loader);
            } else {
                SyncLoader.callback.onDataReady(RequestType.SYNC_INFO, true,
                        new Gson().toJson(this.loader.workOrderItems), response.code());
            }
        } else {
            // A non-200 reply or a failure stops the chain, and the items collected so far are not
            // reported.
            SyncLoader.callback.onDataReady(RequestType.SYNC_INFO, false, "", response.code());
        }
    }

    @Override
    public void onFailure(Call<WorkOrderResponseItem> call, Throwable t) {
        SyncLoader.callback.onDataReady(RequestType.SYNC_INFO, false, "", 0);
    }
}
