/*
 * Declares inserting one KeyCount and listing all stored KeyCount entries.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.KeyCount;

import java.util.List;

public interface CompanyTypeDao {
    void insert(KeyCount contact);

    List<KeyCount> getAll();
}
