/*
 * Declares insert, update and delete by woNo for ContactDetailsRecord rows, plus two woNo lookups:
 * the raw record and a ContactDetails object.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.ContactDetailsRecord;
import com.dalmeto.hssapp.model.workorderlist.ContactDetails;

public interface ContactDetailsDao {

    void insert(ContactDetailsRecord contact);

    void update(ContactDetailsRecord contact);

    void deleteByWoNo(String woNo);

    ContactDetailsRecord getRecordByWoNo(String woNo);

    ContactDetails getContactDetails(String woNo);
}
