/*
 * Stores SignsMaster rows in the SignsMasters table and reads them back. The constructor builds an
 * insertion, a deletion and an update adapter on one RoomDatabase. insertAll, delete and update
 * each wrap one adapter call in the e(), f(), h() inside try, g() in finally sequence.
 * getAllSignsMasters and getSignDescription build a query for each call and release the cursor and
 * the query in finally.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalmeto.hssapp.db.entity.SignsMaster;

import java.util.ArrayList;
import java.util.List;

public final class SignsMasterDaoImpl implements SignsMasterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SignsMaster> __insertionAdapterOfSignsMaster;

  private final EntityDeletionOrUpdateAdapter<SignsMaster> __deletionAdapterOfSignsMaster;

  private final EntityDeletionOrUpdateAdapter<SignsMaster> __updateAdapterOfSignsMaster;

  public SignsMasterDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSignsMaster = new EntityInsertionAdapter<SignsMaster>(__db) {
      @Override
      public String a() {
        // OR REPLACE makes an incoming row that conflicts on a unique key replace the stored one.
        // Repeated bulk loads of the same signIds therefore overwrite the stored rows rather than
        // failing.
        return "INSERT OR REPLACE INTO `SignsMasters` (`mutcdNo`,`signName`,`signDesc`,`signId`) VALUES (?,?,?,?)";
      }

      @Override
      public void a(SupportSQLiteStatement stmt, SignsMaster value) {
        // mutcdNo, signName and signDesc may be null and get the one-argument call. signId at
        // position 4 is passed as it is.
        if (value.mutcdNo == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.mutcdNo);
        }
        if (value.signName == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.signName);
        }
        if (value.signDesc == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.signDesc);
        }
        stmt.a(4, value.signId);
      }
    };
    this.__deletionAdapterOfSignsMaster = new EntityDeletionOrUpdateAdapter<SignsMaster>(__db) {
      @Override
      public String a() {
        // Delete and update both find the row by signId alone.
        return "DELETE FROM `SignsMasters` WHERE `signId` = ?";
      }

      @Override
      public void a(SupportSQLiteStatement stmt, SignsMaster value) {
        stmt.a(1, value.signId);
      }
    };
    this.__updateAdapterOfSignsMaster = new EntityDeletionOrUpdateAdapter<SignsMaster>(__db) {
      @Override
      public String a() {
        // signId fills both the SET at position 4 and the WHERE at position 5 with the same value,
        // so an update never moves a row to another signId.
        return "UPDATE OR ABORT `SignsMasters` SET `mutcdNo` = ?,`signName` = ?,`signDesc` = ?,`signId` = ? WHERE `signId` = ?";
      }

      @Override
      public void a(SupportSQLiteStatement stmt, SignsMaster value) {
        if (value.mutcdNo == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.mutcdNo);
        }
        if (value.signName == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.signName);
        }
        if (value.signDesc == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.signDesc);
        }
        stmt.a(4, value.signId);
        stmt.a(5, value.signId);
      }
    };
  }

  @Override
  public void insertAll(final List<SignsMaster> signsMasterList) {
    __db.e();
    __db.f();
    try {
      // The whole list is written with one adapter call inside one f()/g() pair. A failure on any
      // element skips h() for the batch.
      __insertionAdapterOfSignsMaster.a(signsMasterList);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public void delete(final SignsMaster answer) {
    __db.e();
    __db.f();
    try {
      __deletionAdapterOfSignsMaster.a(answer);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public void update(final SignsMaster answer) {
    __db.e();
    __db.f();
    try {
      __updateAdapterOfSignsMaster.a(answer);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public List<SignsMaster> getAllSignsMasters() {
    // The rows are sorted by signName in ascending order. The query has no placeholders, so
    // nothing is bound before it runs.
    final String _sql = "SELECT * FROM SignsMasters ORDER BY signName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 0);
    __db.e();
    final Cursor _cursor = __db.a(_statement);
    try {
      final int _cursorIndexOfMutcdNo = CursorUtil.a(_cursor, "mutcdNo");
      final int _cursorIndexOfSignName = CursorUtil.a(_cursor, "signName");
      final int _cursorIndexOfSignDesc = CursorUtil.a(_cursor, "signDesc");
      final int _cursorIndexOfSignId = CursorUtil.a(_cursor, "signId");
      final List<SignsMaster> _result = new ArrayList<SignsMaster>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SignsMaster _item;
        final String _tmpMutcdNo;
        _tmpMutcdNo = _cursor.getString(_cursorIndexOfMutcdNo);
        final String _tmpSignName;
        _tmpSignName = _cursor.getString(_cursorIndexOfSignName);
        final String _tmpSignDesc;
        _tmpSignDesc = _cursor.getString(_cursorIndexOfSignDesc);
        final int _tmpSignId;
        _tmpSignId = _cursor.getInt(_cursorIndexOfSignId);
        // The four constructor arguments are in column order: mutcdNo, signName, signDesc, signId.
        _item = new SignsMaster(_tmpMutcdNo,_tmpSignName,_tmpSignDesc,_tmpSignId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public String getSignDescription(final int signId) {
    // Only the signDesc column is selected, so column 0 of the cursor is that description.
    final String _sql = "SELECT signDesc FROM SignsMasters Where signId=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, signId);
    __db.e();
    final Cursor _cursor = __db.a(_statement);
    try {
      final String _result;
      // Only the first row the cursor returns is read. When no row has this signId, the result is
      // null.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }
}
