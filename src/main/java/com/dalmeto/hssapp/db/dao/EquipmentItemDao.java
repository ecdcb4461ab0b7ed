package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.TextRange;

import java.util.ArrayList;

/**
 * Access to the EquipmentItems table: which equipment (startIndex) goes with which delivery item
 * (endIndex) of a work order (text).
 */
public interface EquipmentItemDao {
    void insert(TextRange equipmentItem);

    void deleteEquipments(String woNo, int itemId);

    /**
     * Ids come back ascending by idIncrement; the list is empty when no row matches.
     */
    ArrayList<Integer> getEquipmentIds(String woNo, int itemId);

    void deleteByWoNo(String woNo);
}
