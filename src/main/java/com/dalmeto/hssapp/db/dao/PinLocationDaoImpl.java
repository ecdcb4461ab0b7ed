/*
 * Implements PinLocationDao on the PinLocationEntity table, where each row holds one lon/lat point
 * tagged with a woNo and addressed by idIncrement. Writes go through an adapter or a shared holder
 * and run between __db.f() and __db.g(), calling __db.h() only after the statement succeeds. Reads
 * build a fresh m statement, turn each matching row into an object, and release the cursor and
 * statement in finally. getLocations returns whole entities, including the idIncrement that delete
 * needs to find a row, while getPinLocations returns only the coordinates.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.j.a.f;
import androidx.room.b_2;
import androidx.room.m;
import androidx.room.p;

import com.dalmeto.hssapp.db.entity.PinLocationEntity;
import com.dalmeto.hssapp.model.workorderlist.PinLocation;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PinLocationDaoImpl implements PinLocationDao {
  private final androidx.room.j __db;

  private final androidx.room.c_2<PinLocationEntity> __insertionAdapterOfPinLocationEntity;

  private final b_2<PinLocationEntity> __deletionAdapterOfPinLocationEntity;

  private final b_2<PinLocationEntity> __updateAdapterOfPinLocationEntity;

  /**
   * Deletes every point in the table, whatever its woNo.
   */
  private final p __preparedStmtOfDeleteAll;

  private final p __preparedStmtOfDeleteByWoNo;

  public PinLocationDaoImpl(androidx.room.j __db) {
    this.__db = __db;
    this.__insertionAdapterOfPinLocationEntity = new androidx.room.c_2<PinLocationEntity>(__db) {
      @Override
      public String a() {
        // nullif(?, 0) writes NULL rather than an idIncrement of 0, so an entity whose idIncrement
        // is still 0 is inserted with NULL in that column; lon goes to slot 3 and lat to slot 4 as
        // doubles.
        return "INSERT OR REPLACE INTO `PinLocationEntity` (`idIncrement`,`woNo`,`lon`,`lat`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public final void a(f stmt, PinLocationEntity value) {
        stmt.a(1, value.idIncrement);
        if (value.woNo == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.woNo);
        }
        stmt.a(3, value.lon);
        stmt.a(4, value.lat);
      }
    };
    this.__deletionAdapterOfPinLocationEntity = new b_2<PinLocationEntity>(__db) {
      @Override
      public String a() {
        // Only idIncrement is bound, so woNo, lon and lat are ignored, and only an entity carrying
        // a stored row's idIncrement, such as one returned by getLocations, removes anything.
        return "DELETE FROM `PinLocationEntity` WHERE `idIncrement` = ?";
      }

      @Override
      public final void a(f stmt, PinLocationEntity value) {
        stmt.a(1, value.idIncrement);
      }
    };
    this.__updateAdapterOfPinLocationEntity = new b_2<PinLocationEntity>(__db) {
      @Override
      public String a() {
        return "UPDATE OR ABORT `PinLocationEntity` SET `idIncrement` = ?,`woNo` = ?,`lon` = ?,`lat` = ? WHERE `idIncrement` = ?";
      }

      @Override
      public final void a(f stmt, PinLocationEntity value) {
        stmt.a(1, value.idIncrement);
        if (value.woNo == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.woNo);
        }
        stmt.a(3, value.lon);
        stmt.a(4, value.lat);
        // Slot 5 repeats idIncrement for the WHERE clause, so the row keeps its key; with OR
        // ABORT, a constraint conflict stops the statement with an error.
        stmt.a(5, value.idIncrement);
      }
    };
    this.__preparedStmtOfDeleteAll = new p(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM PinLocationEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByWoNo = new p(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM PinLocationEntity WHERE woNo = (?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(PinLocationEntity pinLocationEntity) {
    __db.e();
    __db.f();
    try {
      __insertionAdapterOfPinLocationEntity.a(pinLocationEntity);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public void delete(PinLocationEntity pinLocationEntity) {
    // Same order as insert: the adapter runs inside try, __db.h() runs only after it returns, and
    // __db.g() runs in finally.
    __db.e();
    __db.f();
    try {
      __deletionAdapterOfPinLocationEntity.a(pinLocationEntity);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteByWoNo(String woNo) {
    __db.e();
    final f _stmt = __preparedStmtOfDeleteByWoNo.b();
    int _argIndex = 1;
    // A null woNo binds NULL, and woNo = NULL matches no row, so nothing is deleted.
    if (woNo == null) {
      _stmt.a(_argIndex);
    } else {
      _stmt.a(_argIndex, woNo);
    }
    __db.f();
    try {
      _stmt.a();
      __db.h();
    } finally {
      __db.g();
      __preparedStmtOfDeleteByWoNo.a(_stmt);
    }
  }

  @Override
  public List<PinLocationEntity> getLocations(String woNo) {
    // There is no ORDER BY, so unlike PhotoDaoImpl's reads the row order is whatever SQLite
    // returns; a null woNo gives an empty list.
    final String _sql = "SELECT * FROM PinLocationEntity Where woNo=(?)";
    final m _statement = m.a(_sql, 1);
    int _argIndex = 1;
    if (woNo == null) {
      // binds NULL for this argument
      _statement.e[_argIndex] = 1;
    } else {
      _statement.a(_argIndex, woNo);
    }
    __db.e();
    final Cursor _cursor = __db.a(_statement);
    try {
      final int _cursorIndexOfIdIncrement = androidx.room.b.b_2.a(_cursor, "idIncrement");
      final int _cursorIndexOfWoNo = androidx.room.b.b_2.a(_cursor, "woNo");
      final int _cursorIndexOfLon = androidx.room.b.b_2.a(_cursor, "lon");
      final int _cursorIndexOfLat = androidx.room.b.b_2.a(_cursor, "lat");
      final List<PinLocationEntity> _result = new ArrayList<PinLocationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpWoNo;
        _tmpWoNo = _cursor.getString(_cursorIndexOfWoNo);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        // The constructor takes woNo, lon and lat; idIncrement is set afterwards, and this is what
        // lets the entity be passed back to delete later.
        final PinLocationEntity _item = new PinLocationEntity(_tmpWoNo,_tmpLon,_tmpLat);
        _item.idIncrement = _cursor.getInt(_cursorIndexOfIdIncrement);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<PinLocation> getPinLocations(String woNo) {
    final String _sql = "SELECT * FROM PinLocationEntity Where woNo=(?)";
    final m _statement = m.a(_sql, 1);
    int _argIndex = 1;
    if (woNo == null) {
      // binds NULL for this argument
      _statement.e[_argIndex] = 1;
    } else {
      _statement.a(_argIndex, woNo);
    }
    __db.e();
    final Cursor _cursor = __db.a(_statement);
    try {
      // Only lon and lat are read, and woNo and idIncrement are dropped; these PinLocation objects
      // are a different type and cannot be passed to delete.
      final int _cursorIndexOfLon = androidx.room.b.b_2.a(_cursor, "lon");
      final int _cursorIndexOfLat = androidx.room.b.b_2.a(_cursor, "lat");
      final List<PinLocation> _result = new ArrayList<PinLocation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PinLocation _item = new PinLocation();
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }
}
