/*
 * Declares lookups by key or key list, update, bulk insert and delete for WorkStep records;
 * getWorkStep and getByIds by default forward to fetchById and fetchByIds.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.WorkStep;

import java.util.List;

public interface WorkItemDao {

    WorkStep fetchById(int pk);

    List<WorkStep> fetchByIds(List<Integer> ids);

    void update(WorkStep item);

    void insertAll(List<WorkStep> items);

    WorkStep getById(int pk);


    void delete(WorkStep workItem);

    default WorkStep getWorkStep(int pk) {
        return fetchById(pk);
    }

    default List<WorkStep> getByIds(List<Integer> ids) {
        return fetchByIds(ids);
    }
}
