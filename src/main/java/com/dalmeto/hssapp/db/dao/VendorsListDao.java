package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.adapter.model.SelectionGroup;
import com.dalmeto.hssapp.db.entity.TagGroup;

import java.util.List;

/**
 * Interface to provide access to the database table VendorsList to query, insert, delete
 * and update vendors
 */
public interface VendorsListDao {

    /**
     * Insert items into database, replacing existing ones
     * @param tagGroups which is to be inserted into the database
     */
    void insertAll(List<TagGroup> tagGroups);

    /**
     * Delete item from database
     * @param vendorsList which is to be deleted is passed
     */
    void delete(TagGroup vendorsList);

    /**
     * Update vendor information stored in database
     * @param vendorsList which is to be updated is passed
     */
    void update(TagGroup vendorsList);

    /**
     * Get the vendors whose material list contains a material matching one of the
     * given crew type patterns
     * @return A list of vendor codes with their material ids
     */
    @SuppressWarnings("unchecked")
    List<SelectionGroup> getVendorsByCrewTypes(String crewType1, String crewType2, String crewType3, String crewType4);

    default List<SelectionGroup> findByPatterns(String crewType1, String crewType2, String crewType3, String crewType4) {
        return getVendorsByCrewTypes(crewType1, crewType2, crewType3, crewType4);
    }
}
