package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.StatusMessage;

import java.util.List;

/**
 * Interface to provide access to the database table UnitsMasters to query, insert, delete
 * and update units
 */
public interface UnitsMastersDao {

    /**
     * Insert items into database, replacing existing ones
     * @param unitsMasters which is to be inserted into the database
     */
    void insertAll(List<StatusMessage> unitsMasters);

    /**
     * Delete item from database
     * @param unitsMasters which is to be deleted is passed
     */
    void delete(StatusMessage unitsMasters);

    /**
     * Update unit information stored in database
     * @param unitsMasters which is to be updated is passed
     */
    void update(StatusMessage unitsMasters);

    /**
     * Get all the units stored in database
     * @return A list containing all the units stored in database, ordered by description
     */
    List<StatusMessage> getAll();
}
