/*
 * Declares delivery-item storage for a work order: lists and counts per woNo, plus single, bulk
 * and per-woNo writes. The default methods each forward unchanged to one declared query.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.DeliveryItem;

import java.util.List;

public interface DeliveryItemsDao {
    List<DeliveryItem> getByWoNo(String woNo);

    List<DeliveryItem> getSelectedByWoNo(String woNo);

    Integer countByWoNoAndItemId(String woNo, int itemId);

    Integer countSelectedByWoNo(String woNo);

    void insert(DeliveryItem entity);

    void delete(DeliveryItem entity);

    void update(DeliveryItem entity);

    void insertAll(List<DeliveryItem> deliveryItems);

    void deleteByWoNo(String woNo);

    Integer countSelectedUnfilledByWoNo(String woNo);

    default Integer countItem(String woNo, int itemId) {
        return countByWoNoAndItemId(woNo, itemId);
    }

    /**
     * Returns the list in getByWoNo's order, with selected items first.
     */
    default List<DeliveryItem> getItems(String woNo) {
        return getByWoNo(woNo);
    }

    default Integer countItems(String woNo) {
        return countSelectedByWoNo(woNo);
    }

    /**
     * The count covers only selected items whose actualQty is exactly 0, and a woNo with no rows
     * gives 0.
     */
    default Integer countZeroQuantityItems(String woNo) {
        return countSelectedUnfilledByWoNo(woNo);
    }
}
