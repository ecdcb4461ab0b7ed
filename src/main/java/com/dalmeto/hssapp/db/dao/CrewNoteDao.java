/*
 * Declares insert, lookup, delete and setSubmitted calls keyed by woNo; markSubmitted only
 * forwards to setSubmitted.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.CrewNote;

/**
 * Stores CrewNote entries by work order.
 */
public interface CrewNoteDao {

    public void insert(CrewNote crewNote);

    public void deleteByWoNo(String woNo);

    public void setSubmitted(String woNo);

    public CrewNote getByWoNo(String woNo);

    default void markSubmitted(String woNo) {
        setSubmitted(woNo);
    }
}
