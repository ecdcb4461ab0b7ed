package com.dalmeto.hssapp.callback;

import com.dalmeto.hssapp.db.entity.IdLabel;

import java.util.List;

/**
 * Receives loaded IdLabel items once a load finishes.
 */
public interface ItemListCallback {
    // This method gets fired when items are loaded
    void onItemsLoaded(List<IdLabel> items);
}
