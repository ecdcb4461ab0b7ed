/*
 * Declares the truck detail queries for a work order: insert, update, delete, deletion by woNo,
 * truck and equipment lists, SQL-side counts, and a listing as TruckDetailsItem. The default
 * methods are short aliases that forward their arguments unchanged to the declared queries.
 */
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
   * Counts the truck rows (isTruck = 1) for a work order number.
   */
  Integer countTrucksByWoNo(String woNo);

  void deleteByWoNo(String woNo);

  List<TruckDetail> getEquipmentByWoNo(String woNo);

  List<TruckDetail> getTrucksByWoNo(String woNo);

  List<TruckDetailsItem> getTruckDetailItems(String woNo);

  Integer countTrucksWithoutDriverByWoNo(String woNo);

  /**
   * Counts the rows matching both the work order number and the crewId.
   */
  Integer countByWoNoAndCrewId(String woNo, int crewId);

  Integer countByWoNoAndTruckId(String woNo, int truckId);

  default Integer countByTruck(String woNo, int truckId) {
    return countByWoNoAndTruckId(woNo, truckId);
  }

  default Integer countByDriver(String woNo, int crewId) {
    return countByWoNoAndCrewId(woNo, crewId);
  }

  /**
   * equipmentId is passed as the truckId argument, so this counts exactly as countByTruck does for
   * the same number.
   */
  default Integer countByEquipment(String woNo, int equipmentId) {
    return countByWoNoAndTruckId(woNo, equipmentId);
  }

  /**
   * Forwards to countTrucksByWoNo, so it counts only the rows with isTruck = 1.
   */
  default Integer countTrucks(String woNo) {
    return countTrucksByWoNo(woNo);
  }

  default Integer countTrucksWithoutDriver(String woNo) {
    return countTrucksWithoutDriverByWoNo(woNo);
  }

  default List<TruckDetail> getTrucks(String woNo) {
    return getTrucksByWoNo(woNo);
  }

  default List<TruckDetail> getEquipment(String woNo) {
    return getEquipmentByWoNo(woNo);
  }
}
