/*
 * Declares insert, delete by woNo and a single-row lookup for PictureNotesEntity.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.PictureNotesEntity;

public interface PictureNotesDao {

    void insert(PictureNotesEntity pictureNotesEntity);

    void deleteByWoNo(String woNo);

    PictureNotesEntity getNotes(String woNo);
}
