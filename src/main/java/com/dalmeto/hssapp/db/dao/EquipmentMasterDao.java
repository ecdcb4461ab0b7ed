/*
 * Declares the operations on EquipmentMasters rows: bulk insert, update, delete, a full listing
 * and a lookup by equipmentId.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.EquipmentMaster;

import java.util.List;

/**
 * Access to the EquipmentMasters table, keyed by equipmentId.
 */
public interface EquipmentMasterDao {
    void insertAll(List<EquipmentMaster> equipments);

    void update(EquipmentMaster equipment);

    void delete(EquipmentMaster equipment);

    List<EquipmentMaster> getAll();

    EquipmentMaster findById(int equipmentId);
}
