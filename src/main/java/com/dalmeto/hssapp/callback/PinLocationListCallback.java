package com.dalmeto.hssapp.callback;

import com.dalmeto.hssapp.db.entity.PinLocationEntity;

import java.util.List;

/**
 * LoadEntryListTask calls this on the main thread with the loaded pin locations.
 */
public interface PinLocationListCallback {
    // This method gets fired when items are loaded

    void onItemsLoaded(List<PinLocationEntity> items);
}
