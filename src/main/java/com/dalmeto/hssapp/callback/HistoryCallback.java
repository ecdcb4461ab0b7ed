package com.dalmeto.hssapp.callback;

import com.dalmeto.hssapp.db.entity.ScheduleItem;

import java.util.List;

/**
 * LoadHistoryListTask calls this on the main thread with the loaded items.
 */
public interface HistoryCallback {
    // This method gets fired when items are loaded
    void onHistoryLoaded(List<ScheduleItem> items);
}
