package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.WorkOrderRecord;

import java.util.List;

/**
 * Access to work-order contact records. Several methods take a key or a cellProviderNo rather than
 * woNo.
 */
public interface ContactInfoDao {

    void insert(WorkOrderRecord record);

    void setValue(String key, String value);

    void setFlag(String key, boolean flag);

    List<String> getAllKeys();

    void remove(String id);

    List<WorkOrderRecord> getContactsFor(String woNo);

    WorkOrderRecord getContact(String key);

    void clear(String cellProviderNo);

    void renameKey(String oldKey, String newKey);

    List<String> getKeysFor(String cellProviderNo);

    List<String> getAllIds();

    default void updateStatus(String woNo, String status) {
        setValue(woNo, status);
    }

    default void updateCrewNotes(String woNo, String notes) {
        renameKey(woNo, notes);
    }

    default void updateAnswer(String woNo, boolean answer) {
        setFlag(woNo, answer);
    }

    default void markUpdated(String woNo) {
        clear(woNo);
    }
}
