/*
 * Declares list, insert, bulk insert, delete and update operations for PhoneContact rows.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.PhoneContact;

import java.util.List;

public interface PhoneListDao {

    List<PhoneContact> getAll();

    void insert(PhoneContact obj);

    void insertAll(List<PhoneContact> obj);

    void delete(PhoneContact obj);

    void update(PhoneContact obj);

}
