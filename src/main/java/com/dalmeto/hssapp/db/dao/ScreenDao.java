/*
 * Declares a bulk insert and a full read of WorkOrderAssignment rows.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.WorkOrderAssignment;

import java.util.List;

public interface ScreenDao {

    void insertAll(List<WorkOrderAssignment> workOrderAssignments);

    List<WorkOrderAssignment> getAll();
}
