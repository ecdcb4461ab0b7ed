/*
 * Implements UnitsMastersDao over the UnitsMasters table, storing each StatusMessage with its code
 * in the unitsId column and its message in unitsDesc. The constructor builds an insert, a delete
 * and an update adapter on the shared database handle. Each write method runs its adapter between
 * database f and h, with g in a finally block, and getAll reads every row back sorted by
 * unitsDesc.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.j.a.f;
import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.j;
import androidx.room.m;

import com.dalmeto.hssapp.db.entity.StatusMessage;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UnitsMastersDaoImpl implements UnitsMastersDao {
  private final j database;

  private final c_2<StatusMessage> insertionAdapter;

  private final b_2<StatusMessage> deletionAdapter;

  private final b_2<StatusMessage> updateAdapter;

  public UnitsMastersDaoImpl(j database) {
    this.database = database;
    this.insertionAdapter = new c_2<StatusMessage>(database) {
      @Override
      public String a() {
        // A row whose unitsId collides with an existing row on a uniqueness constraint replaces
        // that row instead of failing the call.
        return "INSERT OR REPLACE INTO `UnitsMasters` (`unitsId`,`unitsDesc`) VALUES (?,?)";
      }

      @Override
      public void a(f stmt, StatusMessage value) {
        // code is bound as an int at position 1; a null message goes through the one-argument
        // form.
        stmt.a(1, value.code);
        if (value.message == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.message);
        }
      }
    };
    this.deletionAdapter = new b_2<StatusMessage>(database) {
      @Override
      public String a() {
        return "DELETE FROM `UnitsMasters` WHERE `unitsId` = ?";
      }

      @Override
      public void a(f stmt, StatusMessage value) {
        stmt.a(1, value.code);
      }
    };
    this.updateAdapter = new b_2<StatusMessage>(database) {
      @Override
      public String a() {
        return "UPDATE OR ABORT `UnitsMasters` SET `unitsId` = ?,`unitsDesc` = ? WHERE `unitsId` = ?";
      }

      @Override
      public void a(f stmt, StatusMessage value) {
        stmt.a(1, value.code);
        if (value.message == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.message);
        }
        // Position 3 repeats the code for the WHERE clause, so an update can change unitsDesc but
        // the row keeps its unitsId.
        stmt.a(3, value.code);
      }
    };
  }

  @Override
  public void insertAll(final List<StatusMessage> unitsMasters) {
    this.database.e();
    this.database.f();
    try {
      // The whole list goes through the adapter in one call between f and h; if any item throws, h
      // is skipped and g runs from finally.
      this.insertionAdapter.a(unitsMasters);
      this.database.h();
    } finally {
      this.database.g();
    }
  }

  @Override
  public void delete(final StatusMessage unitsMasters) {
    this.database.e();
    this.database.f();
    try {
      this.deletionAdapter.a(unitsMasters);
      this.database.h();
    } finally {
      this.database.g();
    }
  }

  @Override
  public void update(final StatusMessage unitsMasters) {
    this.database.e();
    this.database.f();
    try {
      this.updateAdapter.a(unitsMasters);
      this.database.h();
    } finally {
      this.database.g();
    }
  }

  @Override
  public List<StatusMessage> getAll() {
    // Sorted by description text ascending; an empty table gives an empty list.
    final String _sql = "SELECT * FROM UnitsMasters ORDER BY unitsDesc ASC";
    final m _statement = m.a(_sql, 0);
    this.database.e();
    final Cursor _cursor = this.database.a(_statement);
    try {
      final int _cursorIndexOfCode = androidx.room.b.b_2.a(_cursor, "unitsId");
      final int _cursorIndexOfMessage = androidx.room.b.b_2.a(_cursor, "unitsDesc");
      final List<StatusMessage> _result = new ArrayList<StatusMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatusMessage _item;
        final int _tmpCode;
        _tmpCode = _cursor.getInt(_cursorIndexOfCode);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        // code is rebuilt from unitsId and message from unitsDesc through the two-argument
        // constructor.
        _item = new StatusMessage(_tmpCode,_tmpMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }
}
