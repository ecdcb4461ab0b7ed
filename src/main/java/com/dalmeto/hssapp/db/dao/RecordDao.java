package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.PendingUpload;

import java.util.List;

/**
 * Access to the AttachmentList table, keyed by woNo.
 */
public interface RecordDao {
    void insert(PendingUpload attachment);

    void deleteByKey(String woNo);

    List<PendingUpload> getByKey(String woNo);

    default List<PendingUpload> getAttachments(String woNo) {
        return getByKey(woNo);
    }
}
