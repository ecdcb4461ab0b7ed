package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.DatabaseItem;
import com.dalmeto.hssapp.model.workorderlist.SignsItemsItem;

import java.util.List;

/**
 * Access to sign rows by work order number and file id.
 */
public interface SignDao {

    void insert(DatabaseItem signItem);

    void insertAll(List<DatabaseItem> signItems);

    List<SignsItemsItem> getSignItemsByWoNo(String woNo);

    List<DatabaseItem> getSignsByWoNo(String woNo);

    /**
     * Returns a boxed Integer so callers must handle it being null.
     */
    Integer countByWoNo(String workOrderId);

    Integer countByFileId(String fileId);

    /**
     * fileId is an int here but a String in countByFileId.
     */
    Integer countByWoNoAndFileId(String woNo, int fileId);

    void update(DatabaseItem item);

    void delete(DatabaseItem signItem);

    void deleteByWoNo(String woNo);

    default List<DatabaseItem> getByWorkOrderId(String woNo) {
        return getSignsByWoNo(woNo);
    }

    default Integer getSignCount(String woNo, int signId) {
        return countByWoNoAndFileId(woNo, signId);
    }

    default Integer countItems(String woNo) {
        return countByWoNo(woNo);
    }

    default Integer countZeroQuantityItems(String woNo) {
        return countByFileId(woNo);
    }
}
