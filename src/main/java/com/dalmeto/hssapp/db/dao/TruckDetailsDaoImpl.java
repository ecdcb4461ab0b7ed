/*
 * Maps TruckDetail objects to and from rows of the TruckDetails table, using the one database
 * handle given to the constructor. The constructor builds one adapter for each kind of write. Each
 * adapter pairs an SQL string with a binder that fills its ? placeholders in column order. The
 * write methods run an adapter or prepared statement between __db.f() and __db.g(), and call
 * __db.h() only after the write returns. The reads all filter on the work-order string woNo: two
 * return TruckDetail lists split on isTruck, one returns TruckDetailsItem models for every row,
 * and four return counts.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import com.dalmeto.hssapp.db.entity.TruckDetail;
import com.dalmeto.hssapp.model.workorderlist.TruckDetailsItem;

import java.util.ArrayList;
import java.util.List;

public final class TruckDetailsDaoImpl implements TruckDetailDao {
  /**
   * Passed to every adapter and prepared statement at construction, and used by every method
   * below, so all of them act on the same database.
   */
  private final androidx.room.j __db;

  /**
   * Writes with INSERT OR REPLACE, so a row that clashes with a stored row on a unique constraint
   * replaces it instead of failing.
   */
  private final androidx.room.c_2<TruckDetail> __insertionAdapterOfTruckDetail;

  /**
   * Finds the row only by idIncrement; the other fields of the passed object play no part.
   */
  private final androidx.room.b_2<TruckDetail> __deletionAdapterOfTruckDetail;

  /**
   * Rewrites all thirteen columns of the row whose idIncrement matches the passed object.
   */
  private final androidx.room.b_2<TruckDetail> __updateAdapterOfTruckDetail;

  /**
   * Holds a statement that empties the whole table, whatever the work order.
   */
  private final androidx.room.p __preparedStmtOfClearTable;

  /**
   * Statement behind deleteByWoNo, with a single placeholder for the work-order string.
   */
  private final androidx.room.p __preparedStmtOfDeleteByWoNo;

  public TruckDetailsDaoImpl(androidx.room.j __db) {
    this.__db = __db;
    this.__insertionAdapterOfTruckDetail = new androidx.room.c_2<TruckDetail>(__db) {
      @Override
      public String a() {
        // nullif(?, 0) sends an idIncrement of 0 as NULL, while any other value, say 7, is stored
        // as 7. Placeholders 1 to 13 follow the column list in order, and the binder below must
        // use the same order.
        return "INSERT OR REPLACE INTO `TruckDetails` (`idIncrement`,`woNo`,`truckId`,`number`,`year`,`lic`,`crewId`,`vin`,`model`,`crewName`,`truckUsedId`,`desc`,`isTruck`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(androidx.j.a.f stmt, TruckDetail value) {
        // Each index must stay in step with the column list above; swapping two calls for fields
        // of the same type would store each value in the other's column with no error.
        stmt.a(1, value.idIncrement);
        // Nullable string fields take the one-argument form when null. The int fields such as
        // truckId, year and crewId are bound directly, so this path never leaves them empty.
        if (value.woNo == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.woNo);
        }
        stmt.a(3, value.truckId);
        if (value.number == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.number);
        }
        stmt.a(5, value.year);
        if (value.lic == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.lic);
        }
        stmt.a(7, value.crewId);
        if (value.vin == null) {
          stmt.a(8);
        } else {
          stmt.a(8, value.vin);
        }
        if (value.model == null) {
          stmt.a(9);
        } else {
          stmt.a(9, value.model);
        }
        if (value.crewName == null) {
          stmt.a(10);
        } else {
          stmt.a(10, value.crewName);
        }
        stmt.a(11, value.truckUsedId);
        if (value.desc == null) {
          stmt.a(12);
        } else {
          stmt.a(12, value.desc);
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; the readers turn any nonzero value back into true.
        _tmp = value.isTruck ? 1 : 0;
        stmt.a(13, (long) _tmp);
      }
    };
    this.__deletionAdapterOfTruckDetail = new androidx.room.b_2<TruckDetail>(__db) {
      @Override
      public String a() {
        // Only idIncrement is bound, so an object whose idIncrement is still 0 matches only a row
        // keyed 0, if there is one.
        return "DELETE FROM `TruckDetails` WHERE `idIncrement` = ?";
      }

      @Override
      public void a(androidx.j.a.f stmt, TruckDetail value) {
        stmt.a(1, value.idIncrement);
      }
    };
    this.__updateAdapterOfTruckDetail = new androidx.room.b_2<TruckDetail>(__db) {
      @Override
      public String a() {
        // Unlike insert there is no nullif here, so an idIncrement of 0 is compared as 0. OR ABORT
        // stops the statement on a constraint clash.
        return "UPDATE OR ABORT `TruckDetails` SET `idIncrement` = ?,`woNo` = ?,`truckId` = ?,`number` = ?,`year` = ?,`lic` = ?,`crewId` = ?,`vin` = ?,`model` = ?,`crewName` = ?,`truckUsedId` = ?,`desc` = ?,`isTruck` = ? WHERE `idIncrement` = ?";
      }

      @Override
      public void a(androidx.j.a.f stmt, TruckDetail value) {
        stmt.a(1, value.idIncrement);
        if (value.woNo == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.woNo);
        }
        stmt.a(3, value.truckId);
        if (value.number == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.number);
        }
        stmt.a(5, value.year);
        if (value.lic == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.lic);
        }
        stmt.a(7, value.crewId);
        if (value.vin == null) {
          stmt.a(8);
        } else {
          stmt.a(8, value.vin);
        }
        if (value.model == null) {
          stmt.a(9);
        } else {
          stmt.a(9, value.model);
        }
        if (value.crewName == null) {
          stmt.a(10);
        } else {
          stmt.a(10, value.crewName);
        }
        stmt.a(11, value.truckUsedId);
        if (value.desc == null) {
          stmt.a(12);
        } else {
          stmt.a(12, value.desc);
        }
        final int _tmp;
        _tmp = value.isTruck ? 1 : 0;
        stmt.a(13, (long) _tmp);
        // Same value as index 1: the row is found by its current key and that key is written back
        // unchanged.
        stmt.a(14, value.idIncrement);
      }
    };
    this.__preparedStmtOfClearTable = new androidx.room.p(__db) {
      @Override
      public String a() {
        // Deletes every row in the table, with no filter.
        final String _query = "DELETE FROM TruckDetails";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByWoNo = new androidx.room.p(__db) {
      @Override
      public String a() {
        // If the bound value is NULL, woNo = NULL is never true in SQL, so no row is deleted.
        final String _query = "DELETE FROM TruckDetails WHERE woNo = (?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TruckDetail data) {
    // The order is e() then f(). h() is reached only if the adapter call returns, and g() runs in
    // finally whether or not it threw.
    this.__db.e();
    this.__db.f();
    try {
      this.__insertionAdapterOfTruckDetail.a(data);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  @Override
  public void update(final TruckDetail data) {
    // Same e, f, h, g sequence as insert, around the update adapter.
    this.__db.e();
    this.__db.f();
    try {
      this.__updateAdapterOfTruckDetail.a(data);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  @Override
  public void delete(final TruckDetail data) {
    // Same sequence again, around the delete adapter.
    this.__db.e();
    this.__db.f();
    try {
      this.__deletionAdapterOfTruckDetail.a(data);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  @Override
  public void deleteByWoNo(final String woNo) {
    this.__db.e();
    // The statement is taken and bound before f() is called. After g() it is handed back through
    // a(_stmt) in finally, so this also happens when execution throws.
    final androidx.j.a.f _stmt = this.__preparedStmtOfDeleteByWoNo.b();
    if (woNo == null) {
      _stmt.a(1);
    } else {
      _stmt.a(1, woNo);
    }
    this.__db.f();
    try {
      _stmt.a();
      this.__db.h();
    } finally {
      this.__db.g();
      this.__preparedStmtOfDeleteByWoNo.a(_stmt);
    }
  }

  @Override
  public List<TruckDetail> getTrucksByWoNo(final String woNo) {
    // Only rows with isTruck = 1 are returned, in insertion order. Compare getEquipmentByWoNo,
    // which reads the isTruck = 0 rows.
    final String _sql = "SELECT * FROM TruckDetails WHERE woNo=(?) AND isTruck==1 ORDER BY idIncrement ASC";
    final androidx.room.m _statement = androidx.room.m.a(_sql, 1);
    // With the NULL binding noted below, woNo=(?) matches no row under SQL rules, so a null woNo
    // yields an empty list.
    if (woNo == null) {
      _statement.e[1] = 1; // binding type NULL
    } else {
      _statement.a(1, woNo);
    }
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      // Column positions are found by name once, before the loop, so the mapping does not depend
      // on the order of columns that SELECT * returns.
      final int _cursorIndexOfIdIncrement = androidx.room.b.b_2.a(_cursor, "idIncrement");
      final int _cursorIndexOfWoNo = androidx.room.b.b_2.a(_cursor, "woNo");
      final int _cursorIndexOfTruckId = androidx.room.b.b_2.a(_cursor, "truckId");
      final int _cursorIndexOfNumber = androidx.room.b.b_2.a(_cursor, "number");
      final int _cursorIndexOfYear = androidx.room.b.b_2.a(_cursor, "year");
      final int _cursorIndexOfLic = androidx.room.b.b_2.a(_cursor, "lic");
      final int _cursorIndexOfCrewId = androidx.room.b.b_2.a(_cursor, "crewId");
      final int _cursorIndexOfVin = androidx.room.b.b_2.a(_cursor, "vin");
      final int _cursorIndexOfModel = androidx.room.b.b_2.a(_cursor, "model");
      final int _cursorIndexOfCrewName = androidx.room.b.b_2.a(_cursor, "crewName");
      final int _cursorIndexOfTruckUsedId = androidx.room.b.b_2.a(_cursor, "truckUsedId");
      final int _cursorIndexOfDesc = androidx.room.b.b_2.a(_cursor, "desc");
      final int _cursorIndexOfIsTruck = androidx.room.b.b_2.a(_cursor, "isTruck");
      // Sized to the cursor's row count so the list does not need to grow while rows are added.
      final List<TruckDetail> _result = new ArrayList<TruckDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TruckDetail _item;
        final String _tmpWoNo;
        _tmpWoNo = _cursor.getString(_cursorIndexOfWoNo);
        final int _tmpTruckId;
        _tmpTruckId = _cursor.getInt(_cursorIndexOfTruckId);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final String _tmpLic;
        _tmpLic = _cursor.getString(_cursorIndexOfLic);
        final int _tmpCrewId;
        _tmpCrewId = _cursor.getInt(_cursorIndexOfCrewId);
        final String _tmpVin;
        _tmpVin = _cursor.getString(_cursorIndexOfVin);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        final String _tmpCrewName;
        _tmpCrewName = _cursor.getString(_cursorIndexOfCrewName);
        final int _tmpTruckUsedId;
        _tmpTruckUsedId = _cursor.getInt(_cursorIndexOfTruckUsedId);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final boolean _tmpIsTruck;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTruck);
        // Any nonzero stored value reads as true, not only 1.
        _tmpIsTruck = _tmp != 0;
        // idIncrement is not a constructor argument, so it is copied in right after from the same
        // row. update and delete find rows by this field, so it must be set before objects read
        // here can be written back.
        _item = new TruckDetail(_tmpWoNo,_tmpTruckId,_tmpNumber,_tmpYear,_tmpLic,_tmpCrewId,_tmpVin,_tmpModel,_tmpCrewName,_tmpTruckUsedId,_tmpDesc,_tmpIsTruck);
        final int _tmpIdIncrement;
        _tmpIdIncrement = _cursor.getInt(_cursorIndexOfIdIncrement);
        _item.idIncrement = _tmpIdIncrement;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both calls sit in finally, so the cursor is closed even if mapping a row throws.
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public Integer countByWoNoAndTruckId(final String woNo, final int truckId) {
    // COUNT(*) always yields one row with a non-null number, so the caller gets 0 rather than null
    // when nothing matches. For example, two rows with woNo "A" and truckId 5 give 2.
    final String _sql = "SELECT COUNT(*) FROM TruckDetails WHERE woNo=(?) AND truckId=(?)ORDER BY idIncrement ASC";
    final androidx.room.m _statement = androidx.room.m.a(_sql, 2);
    if (woNo == null) {
      _statement.e[1] = 1; // binding type NULL
    } else {
      _statement.a(1, woNo);
    }
    // truckId is a primitive int, so it is always bound as a number.
    _statement.a(2, truckId);
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public Integer countByWoNoAndCrewId(final String woNo, final int crewId) {
    // Same shape as countByWoNoAndTruckId, but filtered on crewId. isTruck is not checked here, so
    // a crew on one truck row and one equipment row counts 2.
    final String _sql = "SELECT COUNT(*) FROM TruckDetails WHERE woNo=(?) AND crewId=(?)ORDER BY idIncrement ASC";
    final androidx.room.m _statement = androidx.room.m.a(_sql, 2);
    if (woNo == null) {
      _statement.e[1] = 1; // binding type NULL
    } else {
      _statement.a(1, woNo);
    }
    _statement.a(2, crewId);
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public Integer countTrucksWithoutDriverByWoNo(final String woNo) {
    // Counts only truck rows (isTruck 1) whose crewId is exactly -1. COUNT(crewId) skips NULL
    // crewIds, but the -1 filter already excludes them, so this is simply the number of such rows.
    final String _sql = "SELECT COUNT (crewId) FROM TruckDetails WHERE woNo=(?) AND isTruck==1 And crewId=-1";
    final androidx.room.m _statement = androidx.room.m.a(_sql, 1);
    if (woNo == null) {
      _statement.e[1] = 1; // binding type NULL
    } else {
      _statement.a(1, woNo);
    }
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public Integer countTrucksByWoNo(final String woNo) {
    // COUNT(crewId) counts the truck rows whose crewId is not NULL. Rows written through this
    // class's adapters always get a numeric crewId, so for them this is the number of truck rows
    // for the work order. For example, 3 truck rows, one with crewId -1, give 3 here and 1 from
    // countTrucksWithoutDriverByWoNo.
    final String _sql = "SELECT COUNT (crewId) FROM TruckDetails WHERE woNo=(?) AND isTruck==1";
    final androidx.room.m _statement = androidx.room.m.a(_sql, 1);
    if (woNo == null) {
      _statement.e[1] = 1; // binding type NULL
    } else {
      _statement.a(1, woNo);
    }
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<TruckDetailsItem> getTruckDetailItems(final String woNo) {
    // No isTruck filter: truck and equipment rows of the work order come back together, in
    // idIncrement order.
    final String _sql = "SELECT * FROM TruckDetails WHERE woNo=(?)ORDER BY idIncrement ASC";
    final androidx.room.m _statement = androidx.room.m.a(_sql, 1);
    if (woNo == null) {
      _statement.e[1] = 1; // binding type NULL
    } else {
      _statement.a(1, woNo);
    }
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      // idIncrement and woNo are never read, so the returned items carry neither the row key nor
      // the work order.
      final int _cursorIndexOfTruckId = androidx.room.b.b_2.a(_cursor, "truckId");
      final int _cursorIndexOfNumber = androidx.room.b.b_2.a(_cursor, "number");
      final int _cursorIndexOfYear = androidx.room.b.b_2.a(_cursor, "year");
      final int _cursorIndexOfLic = androidx.room.b.b_2.a(_cursor, "lic");
      final int _cursorIndexOfCrewId = androidx.room.b.b_2.a(_cursor, "crewId");
      final int _cursorIndexOfVin = androidx.room.b.b_2.a(_cursor, "vin");
      final int _cursorIndexOfModel = androidx.room.b.b_2.a(_cursor, "model");
      final int _cursorIndexOfCrewName = androidx.room.b.b_2.a(_cursor, "crewName");
      final int _cursorIndexOfTruckUsedId = androidx.room.b.b_2.a(_cursor, "truckUsedId");
      final int _cursorIndexOfDesc = androidx.room.b.b_2.a(_cursor, "desc");
      final int _cursorIndexOfIsTruck = androidx.room.b.b_2.a(_cursor, "isTruck");
      final List<TruckDetailsItem> _result = new ArrayList<TruckDetailsItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TruckDetailsItem _item;
        // Built with the no-argument constructor and filled through setters, unlike the
        // TruckDetail readers, which pass the fields to a constructor.
        _item = new TruckDetailsItem();
        final int _tmpTruckId;
        _tmpTruckId = _cursor.getInt(_cursorIndexOfTruckId);
        _item.setTruckId(_tmpTruckId);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        _item.setYear(_tmpYear);
        final String _tmpLic;
        _tmpLic = _cursor.getString(_cursorIndexOfLic);
        _item.setLic(_tmpLic);
        final int _tmpCrewId;
        _tmpCrewId = _cursor.getInt(_cursorIndexOfCrewId);
        _item.setCrewId(_tmpCrewId);
        final String _tmpVin;
        _tmpVin = _cursor.getString(_cursorIndexOfVin);
        _item.setVin(_tmpVin);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _item.setModel(_tmpModel);
        final String _tmpCrewName;
        _tmpCrewName = _cursor.getString(_cursorIndexOfCrewName);
        _item.setCrewName(_tmpCrewName);
        final int _tmpTruckUsedId;
        _tmpTruckUsedId = _cursor.getInt(_cursorIndexOfTruckUsedId);
        _item.setTruckUsedId(_tmpTruckUsedId);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmpDesc);
        final boolean _tmpIsTruck;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTruck);
        _tmpIsTruck = _tmp != 0;
        // The isTruck column feeds setTruck; any nonzero value becomes true.
        _item.setTruck(_tmpIsTruck);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<TruckDetail> getEquipmentByWoNo(final String woNo) {
    // Only rows with isTruck = 0 are returned, the complement of getTrucksByWoNo.
    final String _sql = "SELECT * FROM TruckDetails WHERE woNo=(?) AND isTruck==0 ORDER BY idIncrement ASC";
    final androidx.room.m _statement = androidx.room.m.a(_sql, 1);
    if (woNo == null) {
      _statement.e[1] = 1; // binding type NULL
    } else {
      _statement.a(1, woNo);
    }
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      final int _cursorIndexOfIdIncrement = androidx.room.b.b_2.a(_cursor, "idIncrement");
      final int _cursorIndexOfWoNo = androidx.room.b.b_2.a(_cursor, "woNo");
      final int _cursorIndexOfTruckId = androidx.room.b.b_2.a(_cursor, "truckId");
      final int _cursorIndexOfNumber = androidx.room.b.b_2.a(_cursor, "number");
      final int _cursorIndexOfYear = androidx.room.b.b_2.a(_cursor, "year");
      final int _cursorIndexOfLic = androidx.room.b.b_2.a(_cursor, "lic");
      final int _cursorIndexOfCrewId = androidx.room.b.b_2.a(_cursor, "crewId");
      final int _cursorIndexOfVin = androidx.room.b.b_2.a(_cursor, "vin");
      final int _cursorIndexOfModel = androidx.room.b.b_2.a(_cursor, "model");
      final int _cursorIndexOfCrewName = androidx.room.b.b_2.a(_cursor, "crewName");
      final int _cursorIndexOfTruckUsedId = androidx.room.b.b_2.a(_cursor, "truckUsedId");
      final int _cursorIndexOfDesc = androidx.room.b.b_2.a(_cursor, "desc");
      final int _cursorIndexOfIsTruck = androidx.room.b.b_2.a(_cursor, "isTruck");
      final List<TruckDetail> _result = new ArrayList<TruckDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TruckDetail _item;
        final String _tmpWoNo;
        _tmpWoNo = _cursor.getString(_cursorIndexOfWoNo);
        final int _tmpTruckId;
        _tmpTruckId = _cursor.getInt(_cursorIndexOfTruckId);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final String _tmpLic;
        _tmpLic = _cursor.getString(_cursorIndexOfLic);
        final int _tmpCrewId;
        _tmpCrewId = _cursor.getInt(_cursorIndexOfCrewId);
        final String _tmpVin;
        _tmpVin = _cursor.getString(_cursorIndexOfVin);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        final String _tmpCrewName;
        _tmpCrewName = _cursor.getString(_cursorIndexOfCrewName);
        final int _tmpTruckUsedId;
        _tmpTruckUsedId = _cursor.getInt(_cursorIndexOfTruckUsedId);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        final boolean _tmpIsTruck;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTruck);
        _tmpIsTruck = _tmp != 0;
        _item = new TruckDetail(_tmpWoNo,_tmpTruckId,_tmpNumber,_tmpYear,_tmpLic,_tmpCrewId,_tmpVin,_tmpModel,_tmpCrewName,_tmpTruckUsedId,_tmpDesc,_tmpIsTruck);
        final int _tmpIdIncrement;
        _tmpIdIncrement = _cursor.getInt(_cursorIndexOfIdIncrement);
        // As in getTrucksByWoNo, the key is copied in after construction, so these objects can be
        // passed to update or delete.
        _item.idIncrement = _tmpIdIncrement;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }
}
