/*
 * Declares inserting one IdLabel and listing all stored IdLabel entries.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.IdLabel;

import java.util.List;

public interface CellProviderDao {
    void insert(IdLabel contact);

    List<IdLabel> getAll();
}
