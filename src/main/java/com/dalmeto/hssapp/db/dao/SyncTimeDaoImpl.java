/*
 * Maps TimedLabel onto the SyncLastUpdatedTime table: createdAt goes to lastUpdatedTime and label
 * goes to serviceName. The constructor builds insertion, deletion and update adapters keyed by
 * serviceName, plus a statement that clears the table, all on one RoomDatabase. insert wraps its
 * adapter call in the e(), f(), h() inside try, g() in finally sequence. getLastUpdatedTime reads
 * one value back and falls back to 0 when no row exists.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalmeto.hssapp.db.entity.TimedLabel;

public final class SyncTimeDaoImpl implements SyncTimeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TimedLabel> __insertionAdapterOfTimedLabel;

  private final EntityDeletionOrUpdateAdapter<TimedLabel> __deletionAdapterOfTimedLabel;

  private final EntityDeletionOrUpdateAdapter<TimedLabel> __updateAdapterOfTimedLabel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SyncTimeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimedLabel = new EntityInsertionAdapter<TimedLabel>(__db) {
      @Override
      public String a() {
        // The field and column names differ: createdAt is written to lastUpdatedTime and label is
        // written to serviceName. With OR REPLACE, saving the same label again replaces its
        // earlier time when serviceName is a unique key.
        return "INSERT OR REPLACE INTO `SyncLastUpdatedTime` (`lastUpdatedTime`,`serviceName`) VALUES (?,?)";
      }

      @Override
      public void a(SupportSQLiteStatement stmt, TimedLabel value) {
        stmt.a(1, value.createdAt);
        if (value.label == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.label);
        }
      }
    };
    this.__deletionAdapterOfTimedLabel = new EntityDeletionOrUpdateAdapter<TimedLabel>(__db) {
      @Override
      public String a() {
        // The row is found by serviceName, which is taken from the label field.
        return "DELETE FROM `SyncLastUpdatedTime` WHERE `serviceName` = ?";
      }

      @Override
      public void a(SupportSQLiteStatement stmt, TimedLabel value) {
        if (value.label == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.label);
        }
      }
    };
    this.__updateAdapterOfTimedLabel = new EntityDeletionOrUpdateAdapter<TimedLabel>(__db) {
      @Override
      public String a() {
        // label fills both the SET and the WHERE positions, so serviceName stays the same and only
        // lastUpdatedTime changes.
        return "UPDATE OR ABORT `SyncLastUpdatedTime` SET `lastUpdatedTime` = ?,`serviceName` = ? WHERE `serviceName` = ?";
      }

      @Override
      public void a(SupportSQLiteStatement stmt, TimedLabel value) {
        stmt.a(1, value.createdAt);
        if (value.label == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.label);
        }
        if (value.label == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.label);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String a() {
        // There is no WHERE clause, so this removes the stored time for every service name.
        final String _query = "DELETE FROM SyncLastUpdatedTime ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TimedLabel updateTodo) {
    this.__db.e();
    this.__db.f();
    try {
      this.__insertionAdapterOfTimedLabel.a(updateTodo);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  /**
   * Returns 0 when no row has this serviceName. For example, a name that was never inserted gives
   * 0, so a caller cannot tell that apart from a stored time of 0.
   */
  @Override
  public long getLastUpdatedTime(final String moduleName) {
    final String _sql = "SELECT lastUpdatedTime FROM SyncLastUpdatedTime WHERE serviceName=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 1);
    if (moduleName == null) {
      _statement.e[1] = 1;
    } else {
      _statement.a(1, moduleName);
    }
    __db.e();
    final Cursor _cursor = __db.a(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // The query selects only lastUpdatedTime, so column 0 of the first row is that value.
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }
}
