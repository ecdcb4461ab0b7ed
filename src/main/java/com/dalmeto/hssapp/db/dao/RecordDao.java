package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.PendingUpload;

import java.util.List;

/**
 * Access to the AttachmentList table, keyed by woNo.
 */
public interface RecordDao {
    void insert(PendingUpload attachment);

    void deleteByWoNo(String woNo);

    List<PendingUpload> getByWoNo(String woNo);

    /**
     * Only delegates to getByWoNo, so both return the same rows.
     */
    default List<PendingUpload> getAttachments(String woNo) {
        return getByWoNo(woNo);
    }
}
