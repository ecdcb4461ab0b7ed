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

  default Integer countByTruck(String woNo, int truckId) {
    return countByWoNoAndSignId(woNo, truckId);
  }

  default Integer countByDriver(String woNo, int crewId) {
    return countByWoNoAndId(woNo, crewId);
  }

  default Integer countByEquipment(String woNo, int equipmentId) {
    return countByWoNoAndSignId(woNo, equipmentId);
  }

  default Integer countTrucks(String woNo) {
    return countSelected(woNo);
  }

  default Integer countTrucksWithoutDriver(String woNo) {
    return countByWoNo(woNo);
  }

  default List<TruckDetail> getTrucks(String woNo) {
    return getByWoNo(woNo);
  }

  default List<TruckDetail> getEquipment(String woNo) {
    return getSelectedByWoNo(woNo);
  }
}
