/*
 * Declares the data access for per-diem records of a work order, keyed by work order number and
 * crew id. It returns ScheduleItem rows or CrewPerDiemItem views. Each of the five default methods
 * adds no logic and forwards its arguments to one abstract method, so an implementation only has
 * to supply the abstract set.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.ScheduleItem;
import com.dalmeto.hssapp.model.workorderlist.CrewPerDiemItem;

import java.util.List;

public interface CrewPerDiemDao
{
    public List<ScheduleItem> getLicensedPerDiemsForWo(String workOrderNumber);

    public List<ScheduleItem> getPerDiemsByWoNo(String workOrderNumber);

    public List<ScheduleItem> getPerDiemsOrdered(String workOrderNumber);

    public void insert(ScheduleItem user);

    public List<CrewPerDiemItem> getPerDiemItems(String workOrderNumber);

    public void deleteByWoNo(String workOrderNumber);

    public void updateDays(String workOrderNumber, int days, int crewId);

    public void update(ScheduleItem task);

    public void delete(ScheduleItem task);

    Integer countByWoAndCrew(String woNo, int crew);

    Integer countOtherCrew(String woNo, int crewId);

    default void insertCrew(ScheduleItem crew) {
        insert(crew);
    }

    default void updateCrew(ScheduleItem crew) {
        update(crew);
    }

    default void deleteCrew(ScheduleItem crew) {
        delete(crew);
    }

    /**
     * Passes the Integer from countByWoAndCrew through unchanged, null included.
     */
    default Integer countCrewMember(String woNo, int crewId) {
        return countByWoAndCrew(woNo, crewId);
    }

    default Integer countCrewOtherThan(String woNo, int crewId) {
        return countOtherCrew(woNo, crewId);
    }
}
