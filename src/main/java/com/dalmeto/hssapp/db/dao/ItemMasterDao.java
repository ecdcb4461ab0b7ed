package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.ItemMaster;

import java.util.List;

/**
 * Access to the ItemsMasters table, keyed by itemId.
 */
public interface ItemMasterDao {
    void insertAll(List<ItemMaster> items);

    void update(ItemMaster item);

    void delete(ItemMaster item);

    List<ItemMaster> getAll();

    ItemMaster findById(int itemId);
}
