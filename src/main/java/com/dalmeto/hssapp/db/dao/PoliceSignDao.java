/*
 * Declares storage for PoliceSignEntity rows grouped by woNo: insert, delete and update of one
 * entity, bulk delete by woNo, reads as entities or as PoliceSign objects, and a fileId update
 * matched by signatureImageName.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.PoliceSignEntity;
import com.dalmeto.hssapp.model.workorderlist.PoliceSign;

import java.util.List;

public interface PoliceSignDao {

    void insert(PoliceSignEntity policeSignEntity);

    void delete(PoliceSignEntity policeSignEntity);

    void update(PoliceSignEntity policeSignEntity);

    void deleteByWoNo(String woNo);

    List<PoliceSignEntity> getSigns(String woNo);

    List<PoliceSign> getPoliceSigns(String woNo);

    /**
     * Sets fileId on the signs whose signatureImageName matches.
     */
    void updateFileId(String signatureImageName, int fileId);
}
