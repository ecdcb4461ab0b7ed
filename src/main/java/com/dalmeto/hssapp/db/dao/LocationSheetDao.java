/*
 * Declares insert, fileId update, deletes and work-order queries for DocumentFile records;
 * getByWorkOrderId by default forwards to getByWoNo with the same argument.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.DocumentFile;
import com.dalmeto.hssapp.model.workorderlist.LocationSheetItem;

import java.util.List;

public interface LocationSheetDao {

    void insert(DocumentFile documentFile);

    void updateFileId(int position, int fileId);

    void deleteByWoNo(String wo);

    void deleteById(int position);

    List<LocationSheetItem> getItemsByWoNo(String woNo);

    List<DocumentFile> getByWoNo(String woNo);

    default List<DocumentFile> getByWorkOrderId(String woNo) {
        return getByWoNo(woNo);
    }
}
