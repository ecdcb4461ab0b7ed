/*
 * Declares bulk insert, single delete and update, and a full listing of Truck records.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.Truck;

import java.util.List;

public interface TruckMastersDao {
    void insertAll(List<Truck> trucks);

    void delete(Truck truck);

    void update(Truck truck);

    List<Truck> getAll();
}
