package com.dalmeto.hssapp.callback;

import com.dalmeto.hssapp.db.entity.JobReceipt;

import java.util.List;

/**
 * LoadSecondListTask calls this on the main thread with the loaded receipts.
 */
public interface JobReceiptListCallback {
    // This method gets fired when items are loaded
    void onItemsLoaded(List<JobReceipt> items);
}
