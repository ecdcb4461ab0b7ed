/*
 * Declares the Checkpoint storage operations keyed by work order number and crew id: insert and
 * update, per-order and per-crew counts and a maximum, list lookups, and a delete by order number.
 * The abstract methods carry the queries. Each default method adds no logic and forwards its
 * arguments unchanged to one abstract method, so every alias returns exactly what its target
 * returns.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.Checkpoint;
import com.dalmeto.hssapp.model.workorderlist.ClockInListItems;

import java.util.List;

/**
 * ClockIn data access object.
 */
public interface ClockInDao {

    /**
     * Returns the list items of one crew member on one work order, oldest first.
     */
    List<ClockInListItems> getClockInListItems(String woNo, int crewId);

    void insert(Checkpoint checkpoint);

    void update(Checkpoint checkpoint);

    Integer getMaxClockInType(String woNo);

    Integer countBeginningShifts(String woNo);

    Integer countEndJobs(String woNo, int crewId);

    Integer countBreaks(String woNo, int crewId);

    void deleteByWoNo(String woNo);

    List<Checkpoint> findByWoNoAndCrewIdNewestFirst(String woNo, int crewId);

    List<Checkpoint> findByWoNoAndCrewIdInInsertOrder(String woNo, int crewId);

    List<Checkpoint> findByWoNoAndCrewId(String woNo, int crewId);

    Integer countForWorkOrder(String woNo, int crewId);

    /**
     * getCheckpoints, getEntries and getCheckpointsByTag all return the same list from
     * findByWoNoAndCrewId, with no further filtering or ordering here.
     */
    default List<Checkpoint> getCheckpoints(String woNo, int crewId) {
        return findByWoNoAndCrewId(woNo, crewId);
    }

    default List<Checkpoint> getEntries(String woNo, int crewId) {
        return findByWoNoAndCrewId(woNo, crewId);
    }

    default List<Checkpoint> getCheckpointsByTag(String woNo, int crewId) {
        return findByWoNoAndCrewId(woNo, crewId);
    }

    /**
     * The counts and the maximum come back as boxed Integer, so unboxing one into an int would
     * throw if the implementation returned null.
     */
    default Integer getBeginningShiftCount(String woNo) {
        return countBeginningShifts(woNo);
    }

    default Integer getMaxType(String woNo) {
        return getMaxClockInType(woNo);
    }

    default Integer countEndJobEntries(String woNo, int crewId) {
        return countEndJobs(woNo, crewId);
    }

    default Integer countBreakEntries(String woNo, int crewId) {
        return countBreaks(woNo, crewId);
    }
}
