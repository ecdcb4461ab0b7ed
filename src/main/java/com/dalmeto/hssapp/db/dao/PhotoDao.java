/*
 * Declares storage for ImageFile rows grouped by woNo: insert, delete by incrementId or by woNo,
 * setting id on one row, and reads as full ImageFile objects or as PhotoIdsItem ids.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.ImageFile;
import com.dalmeto.hssapp.model.workorderlist.PhotoIdsItem;

import java.util.List;

public interface PhotoDao {

    void insert(ImageFile imageFile);

    void deleteByIncrementId(int incrementId);

    void updateId(int incrementId, int id);

    void deleteByWoNo(String woNo);

    List<ImageFile> getPhotos(String woNo);

    List<PhotoIdsItem> getPhotoIds(String woNo);

}
