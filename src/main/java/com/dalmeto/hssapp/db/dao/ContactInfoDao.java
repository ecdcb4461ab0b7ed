/*
 * Declares WorkOrderRecord storage calls: insert, per-woNo field updates, removal, single and
 * dated lookups, and lists of unsynced woNo strings.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.WorkOrderRecord;

import java.util.List;

/**
 * Access to WorkOrderList rows, keyed by woNo.
 */
public interface ContactInfoDao {

    void insert(WorkOrderRecord record);

    void updateClockInStatus(String woNo, String clockInStatus);

    void updateIsWorkCompleted(String woNo, boolean isWorkCompleted);

    List<String> getUnsyncedWoNos();

    void remove(String woNo);

    List<WorkOrderRecord> getUnsyncedByDate(String date);

    WorkOrderRecord getByWoNo(String woNo);

    void setWorkCompletedRadioEnabled(String woNo);

    void updateNotesOnPayroll(String woNo, String notes);

    List<String> getUnsyncedWoNosByClockInStatus(String clockInStatus);

    List<String> getUnsyncedInProgressWoNos();

    /**
     * Each of the four default methods forwards its arguments unchanged to an abstract method, so
     * implementers supply only the abstract ones and an alias cannot behave differently from its
     * target.
     */
    default void updateStatus(String woNo, String status) {
        updateClockInStatus(woNo, status);
    }

    default void updateCrewNotes(String woNo, String notes) {
        updateNotesOnPayroll(woNo, notes);
    }

    default void updateAnswer(String woNo, boolean answer) {
        updateIsWorkCompleted(woNo, answer);
    }

    default void markAnswered(String woNo) {
        setWorkCompletedRadioEnabled(woNo);
    }
}
