/*
 * Declares the storage operations for OtherItem rows grouped by a work-order number string. It
 * also adds four default methods that each forward to one declared method under another name.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.OtherItem;
import com.dalmeto.hssapp.model.workorderlist.OtherItemsItem;

import java.util.List;

public interface OtherItemsDao {

    void insert(OtherItem obj);

    void insertAll(List<OtherItem> obj);

    void delete(OtherItem obj);

    void update(OtherItem obj);

    void deleteByWoNo(String woNo);

    void updateActualQty(String woNo, int idIncrement, double actualQty);

    List<OtherItem> getItemsByWoNo(String woNo);

    /**
     * Returns the selected rows as OtherItemsItem model objects rather than OtherItem entities.
     */
    List<OtherItemsItem> getSelectedItems(String woNo);

    Integer countSelected(String woNo);

    Integer countUnfilledSelected(String woNo);

    /**
     * These defaults pass their arguments unchanged to the matching abstract method, so
     * implementations only need to provide the abstract ones.
     */
    default List<OtherItem> getByWorkOrder(String woNo) {
        return getItemsByWoNo(woNo);
    }

    default void updateActualQuantity(String woNo, int idIncrement, double actualQty) {
        updateActualQty(woNo, idIncrement, actualQty);
    }

    default Integer countItems(String woNo) {
        return countSelected(woNo);
    }

    default Integer countZeroQuantityItems(String woNo) {
        return countUnfilledSelected(woNo);
    }
}
