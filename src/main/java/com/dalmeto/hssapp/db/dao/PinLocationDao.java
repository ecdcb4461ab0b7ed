/*
 * Declares storage for PinLocationEntity points per woNo: insert, single delete, delete by woNo,
 * and reads as full entities or as plain PinLocation lon/lat values.
 */
package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.PinLocationEntity;
import com.dalmeto.hssapp.model.workorderlist.PinLocation;

import java.util.List;

public interface PinLocationDao {

    void insert(PinLocationEntity pinLocationEntity);

    void delete(PinLocationEntity pinLocationEntity);

    void deleteByWoNo(String woNo);

    List<PinLocationEntity> getLocations(String woNo);

    List<PinLocation> getPinLocations(String woNo);
}
