/*
 * Declares Room operations on DatabaseItem sign rows: inserts, reads as entities or as
 * SignsItemsItem models, counts, update and deletes. Default methods forward to these operations
 * under other names.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.DatabaseItem;
import com.dalmeto.hssapp.model.workorderlist.SignsItemsItem;

import java.util.List;

/**
 * Access to sign rows by work order number and sign id.
 */
public interface SignDao {

    void insert(DatabaseItem signItem);

    void insertAll(List<DatabaseItem> signItems);

    List<SignsItemsItem> getSelectedSignItemsByWoNo(String woNo);

    List<DatabaseItem> getSignsByWoNo(String woNo);

    Integer countSelectedByWoNo(String woNo);

    Integer countSelectedUnfilledByWoNo(String woNo);

    Integer countByWoNoAndSignId(String woNo, int signId);

    void update(DatabaseItem item);

    void delete(DatabaseItem signItem);

    void deleteByWoNo(String woNo);

    /**
     * Forwards unchanged to getSignsByWoNo, so the result depends only on that method's query.
     */
    default List<DatabaseItem> getByWorkOrderId(String woNo) {
        return getSignsByWoNo(woNo);
    }

    /**
     * Passes both arguments straight to countByWoNoAndSignId.
     */
    default Integer getSignCount(String woNo, int signId) {
        return countByWoNoAndSignId(woNo, signId);
    }

    default Integer countItems(String woNo) {
        return countSelectedByWoNo(woNo);
    }

    /**
     * Forwards to countSelectedUnfilledByWoNo; the name differs but the query is the same.
     */
    default Integer countZeroQuantityItems(String woNo) {
        return countSelectedUnfilledByWoNo(woNo);
    }
}
