/*
 * Declares a list insert, single-row delete and update, and a full read of CrewEmployee records.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.CrewEmployee;

import java.util.List;

public interface CrewMasterDao {

    void insertAll(List<CrewEmployee> master);

    void delete(CrewEmployee crewMaster);

    void update(CrewEmployee crewMaster);

    List<CrewEmployee> getAll();
}
