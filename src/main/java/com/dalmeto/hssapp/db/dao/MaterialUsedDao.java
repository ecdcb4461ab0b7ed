/*
 * Declares writes, work-order queries and a per-material count for MaterialEntity records. By
 * default getByWorkOrder forwards to getByWoNo and countByMaterial to countByWoNoAndMaterialId, so
 * an implementation need supply only the abstract methods.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.MaterialEntity;
import com.dalmeto.hssapp.model.workorderlist.MaterialUsedItem;

import java.util.List;

public interface MaterialUsedDao {

    void insert(MaterialEntity materialEntity);

    void delete(MaterialEntity materialEntity);

    void update(MaterialEntity materialEntity);

    void deleteByWoNo(String wo);

    List<MaterialEntity> getByWoNo(String woNo);

    List<MaterialUsedItem> getItemsByWoNo(String woNo);

    Integer countByWoNoAndMaterialId(String woNo, int materialId);

    default List<MaterialEntity> getByWorkOrder(String woNo) {
        return getByWoNo(woNo);
    }

    default Integer countByMaterial(String woNo, int materialId) {
        return countByWoNoAndMaterialId(woNo, materialId);
    }
}
