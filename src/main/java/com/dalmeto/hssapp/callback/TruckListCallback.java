package com.dalmeto.hssapp.callback;

import com.dalmeto.hssapp.db.entity.Truck;

import java.util.List;

/**
 * Receives the loaded truck list once a load finishes.
 */
public interface TruckListCallback extends AfListCallback {
    // this method gets fired when items are loaded
    void onItemsLoaded(List<Truck> items);
}
