package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.Checkpoint;
import com.dalmeto.hssapp.model.workorderlist.ClockInListItems;

import java.util.List;

/**
 * ClockIn data access object.
 */
public interface ClockInDao {

    /**
     * Returns the list items for one work order. Which values of type are valid is left to the
     * implementation.
     */
    List<ClockInListItems> getClockInListItems(String woNo, int type);

    void insert(Checkpoint checkpoint);

    void update(Checkpoint checkpoint);

    Integer countByWoNo(String woNo);

    Integer countByUserId(String userId);

    /**
     * isVisited is an int flag, not a boolean.
     */
    Integer countByWoNoAndFlag(String woNo, int isVisited);

    /**
     * inOrOut chooses between clock-in and clock-out entries.
     */
    Integer countByWoNoAndType(String woNo, int inOrOut);

    void deleteById(String id);

    List<Checkpoint> findClockInsByWoNo(String woNo, int inOrOut);

    List<Checkpoint> findByWoNoAndType(String woNo, int inOrOut);

    /**
     * isSent is an int flag used to filter by send status.
     */
    List<Checkpoint> findByWoNoAndStatus(String woNo, int isSent);

    Integer countForWorkOrder(String woNo, int crewId);

    default List<Checkpoint> getCheckpoints(String woNo, int crewId) {
        return findByWoNoAndStatus(woNo, crewId);
    }

    default List<Checkpoint> getEntries(String woNo, int crewId) {
        return findByWoNoAndStatus(woNo, crewId);
    }

    default List<Checkpoint> getCheckpointsByTag(String woNo, int crewId) {
        return findByWoNoAndStatus(woNo, crewId);
    }

    default Integer getEntryCount(String woNo) {
        return countByUserId(woNo);
    }

    default Integer getMaxType(String woNo) {
        return countByWoNo(woNo);
    }

    default Integer countClockIns(String woNo, int crewId) {
        return countByWoNoAndFlag(woNo, crewId);
    }

    default Integer countBreakEntries(String woNo, int crewId) {
        return countByWoNoAndType(woNo, crewId);
    }
}
