/*
 * Maps CrewEmployee objects to the CrewMasters table through three adapters built in the
 * constructor and one query. Each adapter subclass returns its SQL from a() and, in a(f, value),
 * binds id, hasLicense as 1 or 0, and name. The write methods run an adapter between __db.f() and
 * __db.g(), calling __db.h() only if it returned. getAll copies each cursor row into a new
 * CrewEmployee.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.j.a.f;
import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.j;
import androidx.room.m;

import com.dalmeto.hssapp.db.entity.CrewEmployee;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CrewMasterDaoImpl implements CrewMasterDao {
  private final j __db;

  private final c_2<CrewEmployee> __insertionAdapterOfCrewEmployee;

  private final b_2<CrewEmployee> __deletionAdapterOfCrewEmployee;

  private final b_2<CrewEmployee> __updateAdapterOfCrewEmployee;

  public CrewMasterDaoImpl(j __db) {
    this.__db = __db;
    this.__insertionAdapterOfCrewEmployee = new c_2<CrewEmployee>(__db) {
      @Override
      public String a() {
        // OR REPLACE removes a stored row that conflicts on a unique or primary key column and
        // inserts the new one, so inserting the same list again does not fail on such conflicts.
        return "INSERT OR REPLACE INTO `CrewMasters` (`id`,`hasLicense`,`name`) VALUES (?,?,?)";
      }

      @Override
      public void a(f stmt, CrewEmployee value) {
        stmt.a(1, value.id);
        final int _tmp = value.hasLicense ? 1 : 0;
        stmt.a(2, _tmp);
        if (value.name == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.name);
        }
      }
    };
    this.__deletionAdapterOfCrewEmployee = new b_2<CrewEmployee>(__db) {
      @Override
      public String a() {
        return "DELETE FROM `CrewMasters` WHERE `id` = ?";
      }

      @Override
      public void a(f stmt, CrewEmployee value) {
        stmt.a(1, value.id);
      }
    };
    this.__updateAdapterOfCrewEmployee = new b_2<CrewEmployee>(__db) {
      @Override
      public String a() {
        return "UPDATE OR ABORT `CrewMasters` SET `id` = ?,`hasLicense` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void a(f stmt, CrewEmployee value) {
        stmt.a(1, value.id);
        final int _tmp = value.hasLicense ? 1 : 0;
        stmt.a(2, _tmp);
        if (value.name == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.name);
        }
        // Position 4 repeats value.id for WHERE id = ?, so update cannot change an employee's id,
        // and an id with no row changes nothing.
        stmt.a(4, value.id);
      }
    };
  }

  @Override
  public void insertAll(List<CrewEmployee> master) {
    this.__db.e();
    this.__db.f();
    try {
      // The whole list goes to the adapter in one call between f() and g(), so h() runs only if no
      // element threw, rather than once per element.
      this.__insertionAdapterOfCrewEmployee.a(master);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  @Override
  public void delete(CrewEmployee crewMaster) {
    this.__db.e();
    this.__db.f();
    try {
      this.__deletionAdapterOfCrewEmployee.a(crewMaster);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  @Override
  public void update(CrewEmployee crewMaster) {
    this.__db.e();
    this.__db.f();
    try {
      this.__updateAdapterOfCrewEmployee.a(crewMaster);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  @Override
  public List<CrewEmployee> getAll() {
    // With no arguments, m.a gets a count of 0. Rows come back ordered by name, and SQLite places
    // NULL names first in ascending order.
    final String _sql = "SELECT * FROM CrewMasters ORDER BY name ASC";
    final m _statement = m.a(_sql, 0);
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      final int _cursorIndexOfId = androidx.room.b.b_2.a(_cursor, "id");
      final int _cursorIndexOfHasLicense = androidx.room.b.b_2.a(_cursor, "hasLicense");
      final int _cursorIndexOfName = androidx.room.b.b_2.a(_cursor, "name");
      final List<CrewEmployee> _result = new ArrayList<CrewEmployee>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CrewEmployee _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpHasLicense;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasLicense);
        _tmpHasLicense = _tmp != 0;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item = new CrewEmployee(_tmpId,_tmpHasLicense,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }
}
