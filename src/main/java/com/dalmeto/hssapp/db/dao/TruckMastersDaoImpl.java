/*
 * Reads and writes Truck rows in the TruckMasters table through the database handle given to the
 * constructor. The constructor builds insert, delete and update adapters, each an SQL string plus
 * a binder that fills its placeholders from a Truck. insertAll, delete and update each run one
 * adapter between __db.f() and __db.g(), and call __db.h() only after it returns. getAll reads
 * every row back, sorted by number.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import com.dalmeto.hssapp.db.entity.Truck;

import java.util.ArrayList;
import java.util.List;

public final class TruckMastersDaoImpl implements TruckMastersDao {
  private final androidx.room.j __db;

  private final androidx.room.c_2<Truck> __insertionAdapterOfTruck;

  private final androidx.room.b_2<Truck> __deletionAdapterOfTruck;

  private final androidx.room.b_2<Truck> __updateAdapterOfTruck;

  public TruckMastersDaoImpl(androidx.room.j __db) {
    this.__db = __db;
    this.__insertionAdapterOfTruck = new androidx.room.c_2<Truck>(__db) {
      @Override
      public String a() {
        // INSERT OR REPLACE with id bound as given, so a Truck whose id clashes with a stored row
        // on a unique constraint replaces that row. There is no nullif here, so an id of 0 is
        // stored as 0.
        return "INSERT OR REPLACE INTO `TruckMasters` (`number`,`recordType`,`lic`,`id`) VALUES (?,?,?,?)";
      }

      @Override
      public void a(androidx.j.a.f stmt, Truck value) {
        // Text fields take the one-argument form when null; id is a primitive int and is always
        // bound as a number.
        if (value.number == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.number);
        }
        if (value.recordType == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.recordType);
        }
        if (value.lic == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.lic);
        }
        stmt.a(4, value.id);
      }
    };
    this.__deletionAdapterOfTruck = new androidx.room.b_2<Truck>(__db) {
      @Override
      public String a() {
        // Only id is used to find the row; the object's other fields play no part.
        return "DELETE FROM `TruckMasters` WHERE `id` = ?";
      }

      @Override
      public void a(androidx.j.a.f stmt, Truck value) {
        stmt.a(1, value.id);
      }
    };
    this.__updateAdapterOfTruck = new androidx.room.b_2<Truck>(__db) {
      @Override
      public String a() {
        return "UPDATE OR ABORT `TruckMasters` SET `number` = ?,`recordType` = ?,`lic` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void a(androidx.j.a.f stmt, Truck value) {
        if (value.number == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.number);
        }
        if (value.recordType == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.recordType);
        }
        if (value.lic == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.lic);
        }
        stmt.a(4, value.id);
        // Index 4 sets id and index 5 finds the row by it. Both take value.id, so update can never
        // change a truck's id.
        stmt.a(5, value.id);
      }
    };
  }

  @Override
  public void insertAll(final List<Truck> trucks) {
    this.__db.e();
    this.__db.f();
    try {
      // The whole list goes to the adapter inside a single f() to g() bracket, rather than one
      // bracket per truck.
      this.__insertionAdapterOfTruck.a(trucks);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  @Override
  public void delete(final Truck truck) {
    this.__db.e();
    this.__db.f();
    try {
      this.__deletionAdapterOfTruck.a(truck);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  @Override
  public void update(final Truck truck) {
    this.__db.e();
    this.__db.f();
    try {
      this.__updateAdapterOfTruck.a(truck);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  @Override
  public List<Truck> getAll() {
    // Sorted by number, not by id.
    final String _sql = "SELECT * FROM TruckMasters ORDER BY number ASC";
    final androidx.room.m _statement = androidx.room.m.a(_sql, 0);
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      final int _cursorIndexOfNumber = androidx.room.b.b_2.a(_cursor, "number");
      final int _cursorIndexOfRecordType = androidx.room.b.b_2.a(_cursor, "recordType");
      final int _cursorIndexOfLic = androidx.room.b.b_2.a(_cursor, "lic");
      final int _cursorIndexOfId = androidx.room.b.b_2.a(_cursor, "id");
      final List<Truck> _result = new ArrayList<Truck>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Truck _item;
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpRecordType;
        _tmpRecordType = _cursor.getString(_cursorIndexOfRecordType);
        final String _tmpLic;
        _tmpLic = _cursor.getString(_cursorIndexOfLic);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Every column, id included, goes through the constructor, so no field needs setting
        // afterwards.
        _item = new Truck(_tmpNumber,_tmpRecordType,_tmpLic,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }
}
