package com.dalmeto.hssapp.db.dao;

import com.dalmeto.hssapp.db.entity.TruckDetail;
import com.dalmeto.hssapp.model.workorderlist.TruckDetailsItem;

import java.util.List;

/**
 * The Interface Dao used for database operations.
 */
public interface TruckDetailDao {

  void insert(TruckDetail user);

  void update(TruckDetail user);

  void delete(TruckDetail user);

  /**
   * Counts truck details for a work order number.
   */
  Integer countSelected(String woNo);

  void deleteByWoNo(String woNo);

  List<TruckDetail> getSelectedByWoNo(String woNo);

  List<TruckDetail> getByWoNo(String woNo);

  List<TruckDetailsItem> getTruckDetailItems(String woNo);

  Integer countByWoNo(String woNo);

  /**
   * Counts the rows matching both the work order number and the id.
   */
  Integer countByWoNoAndId(String woNo, int id);

  Integer countByWoNoAndSignId(String woNo, int id);
}
