package com.dalmeto.hssapp.callback;

import com.dalmeto.hssapp.db.entity.ScheduleItem;

import java.util.List;

/**
 * The method is named onItemsLoaded2, which keeps it apart from the other list callbacks.
 */
public interface ScheduleItemListCallback extends HListCallback {

    // This method gets fired when items are loaded
    void onItemsLoaded2(List<ScheduleItem> items);
}
