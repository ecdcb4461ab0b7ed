package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.ScheduleItem;
import com.dalmeto.hssapp.model.workorderlist.CrewPerDiemItem;

import java.util.List;

/**
 * Per-diem schedule rows looked up by work order number; the count methods return Integer, so
 * callers should be ready for null.
 */
public interface CrewPerDiemDao
{
    public List<ScheduleItem> getPerDiemsForWo(String workOrderNumber);

    public List<ScheduleItem> getPerDiemsByWoNo(String workOrderNumber);

    public List<ScheduleItem> getPerDiemsOrdered(String workOrderNumber);

    public void insert(ScheduleItem user);

    public List<CrewPerDiemItem> getPerDiemItems(String workOrderNumber);

    public void deleteByWoNo(String workOrderNumber);

    /**
     * Removes rows matching all three values together, not any one of them.
     */
    public void deleteByWoNoCrewAndId(String workOrderNumber, int crewId, int code);

    public void update(ScheduleItem task);

    public void delete(ScheduleItem task);

    Integer countByWoAndCrew(String woNo, int crew);

    Integer countByWoAndType(String woNo, int type);

    default void insertCrew(ScheduleItem crew) {
        insert(crew);
    }

    default void updateCrew(ScheduleItem crew) {
        update(crew);
    }

    default void deleteCrew(ScheduleItem crew) {
        delete(crew);
    }

    default Integer countCrewMember(String woNo, int crewId) {
        return countByWoAndCrew(woNo, crewId);
    }

    default Integer countCrew(String woNo, int crewId) {
        return countByWoAndType(woNo, crewId);
    }
}
