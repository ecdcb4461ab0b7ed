/*
 * Interface that hands a loaded list of Truck entities to its caller through onItemsLoaded.
 */
package com.dalmeto.hssapp.callback;

import com.dalmeto.hssapp.db.entity.Truck;

import java.util.List;

public interface AfListCallback {
    void onItemsLoaded(List<Truck> items);
}
