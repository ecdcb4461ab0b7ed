/*
 * Interface that hands a loaded list of ScheduleItem entities to its caller through
 * onItemsLoaded2.
 */
package com.dalmeto.hssapp.callback;

import com.dalmeto.hssapp.db.entity.ScheduleItem;

import java.util.List;

public interface HListCallback {
    void onItemsLoaded2(List<ScheduleItem> items);
}
