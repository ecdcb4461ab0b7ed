package com.dalmeto.hssapp.callback;

import com.dalmeto.hssapp.db.entity.CrewEmployee;

import java.util.List;

/**
 * Receives the loaded crew employee list once a load finishes.
 */
public interface CrewEmployeeListCallback {
    // This method gets fired when items are loaded
    void onItemsLoaded(List<CrewEmployee> items);
}
