package com.dalmeto.hssapp.callback;

import com.dalmeto.hssapp.db.entity.PoliceSignEntity;

import java.util.List;

/**
 * LoadNoteListTask calls this on the main thread with the loaded police signs.
 */
public interface PoliceSignListCallback {
    // This method gets fired when items are loaded
    void onItemsLoaded(List<PoliceSignEntity> items);
}
