/*
 * Declares the operations on TruckPhoto records: insert, delete by increment or truck id, set a
 * temp file id, mark by truck id, and read by truck id as entities or PhotosItem models, or as
 * unsynced photos.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.TruckPhoto;
import com.dalmeto.hssapp.model.truckphotos.PhotosItem;

import java.util.List;

public interface TruckPhotosDao {

    void insert(TruckPhoto truckPhoto);

    void deleteById(int incrementId);

    void updateTempFileId(int incrementId,int tempFileId);

    void deleteByTruckId(int truckId);

    void markSyncedByTruckId(int truckId);

    List<TruckPhoto> getPhotosByTruckId(int truckId);

    List<PhotosItem> getPhotoItemsByTruckId(int truckId);

    List<TruckPhoto> getUnsyncedOfFirstFullTruck();
}
