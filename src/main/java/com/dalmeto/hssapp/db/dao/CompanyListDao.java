/*
 * Declares inserting a JobTask, listing JobTask entries by typeId, and deleting all of them.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.JobTask;

import java.util.List;

public interface CompanyListDao {
    void insert(JobTask contact);

    List<JobTask> getByType(int typeId);

    void deleteAll();

}
