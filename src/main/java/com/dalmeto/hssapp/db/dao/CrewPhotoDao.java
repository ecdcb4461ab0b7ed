/*
 * Declares writes and reads of AttachmentFile rows keyed by incrementId or woNo; getPhotoIdsByWoNo
 * returns PhotoIdsItem objects instead of full records.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.AttachmentFile;
import com.dalmeto.hssapp.model.crewnotes.PhotoIdsItem;

import java.util.List;

public interface CrewPhotoDao {

    public void insert(AttachmentFile file);

    public void deleteByIncrementId(int incrementId);

    public void updateId(int incrementId,int id);

    public void deleteByWoNo(String woNo);

    public List<AttachmentFile> getAllByWoNo(String woNo);

    public abstract List<PhotoIdsItem> getPhotoIdsByWoNo(String woNo);
}
