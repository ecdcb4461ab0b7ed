/*
 * Stores and reads truck photo rows in the TruckPhotos table for TruckPhotosDao. The constructor
 * wraps the one database handle in eight objects, each carrying one SQL text: three that bind a
 * whole TruckPhoto and five fixed statements for narrower updates and deletes. Every write method
 * calls database e and f before its work, h once the work returns, and g in a finally block so g
 * runs even when the work throws. The three read methods run a SELECT, find column positions by
 * name and copy each cursor row into a new object.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.j.a.f;
import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.j;
import androidx.room.m;
import androidx.room.p;

import com.dalmeto.hssapp.db.entity.TruckPhoto;
import com.dalmeto.hssapp.model.truckphotos.PhotosItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TruckPhotosDaoImpl implements TruckPhotosDao {
  // Shared by all eight SQL holders built in the constructor and used directly by every public
  // method.
  private final j database;

  private final c_2<TruckPhoto> insertionAdapter;

  private final b_2<TruckPhoto> deletionAdapter;

  private final b_2<TruckPhoto> updateAdapter;

  // Each of the five statements below carries one fixed SQL text; the method that runs it fills
  // any placeholders itself first.
  private final p updateTempFileIdStatement;

  private final p markSyncedStatement;

  private final p deleteAllStatement;

  private final p deleteByIdStatement;

  private final p deleteByTruckIdStatement;

  public TruckPhotosDaoImpl(j database) {
    this.database = database;
    this.insertionAdapter = new c_2<TruckPhoto>(database) {
      @Override
      public String a() {
        // nullif(?, 0) stores an incrementId of 0 as NULL and keeps any other value as it is. OR
        // REPLACE means a new row that collides with an existing one on a uniqueness constraint
        // replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `TruckPhotos` (`incrementId`,`fileName`,`tempFileId`,`truckId`,`truckNumber`,`photoType`,`photoDateTime`,`isSynced`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void a(f stmt, TruckPhoto value) {
        // Positions 1 to 8 follow the column list in the SQL text; a null String field goes
        // through the one-argument form, while int and long fields are bound directly.
        stmt.a(1, value.incrementId);
        if (value.fileName == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.fileName);
        }
        stmt.a(3, value.tempFileId);
        stmt.a(4, value.truckId);
        if (value.truckNumber == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.truckNumber);
        }
        if (value.photoType == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.photoType);
        }
        stmt.a(7, value.photoDateTime);
        final int _tmp;
        // Stored as an integer, true as 1 and false as 0; the read methods turn any nonzero value
        // back into true.
        _tmp = value.isSynced ? 1 : 0;
        stmt.a(8, _tmp);
      }
    };
    this.deletionAdapter = new b_2<TruckPhoto>(database) {
      @Override
      public String a() {
        // Only incrementId is bound, so the other fields of the passed TruckPhoto play no part in
        // which row is removed.
        return "DELETE FROM `TruckPhotos` WHERE `incrementId` = ?";
      }

      @Override
      public void a(f stmt, TruckPhoto value) {
        stmt.a(1, value.incrementId);
      }
    };
    this.updateAdapter = new b_2<TruckPhoto>(database) {
      @Override
      public String a() {
        return "UPDATE OR ABORT `TruckPhotos` SET `incrementId` = ?,`fileName` = ?,`tempFileId` = ?,`truckId` = ?,`truckNumber` = ?,`photoType` = ?,`photoDateTime` = ?,`isSynced` = ? WHERE `incrementId` = ?";
      }

      @Override
      public void a(f stmt, TruckPhoto value) {
        stmt.a(1, value.incrementId);
        if (value.fileName == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.fileName);
        }
        stmt.a(3, value.tempFileId);
        stmt.a(4, value.truckId);
        if (value.truckNumber == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.truckNumber);
        }
        if (value.photoType == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.photoType);
        }
        stmt.a(7, value.photoDateTime);
        final int _tmp;
        _tmp = value.isSynced ? 1 : 0;
        stmt.a(8, _tmp);
        // Position 9 fills the WHERE clause with the same id as position 1, so id 42 gives SET
        // incrementId = 42 ... WHERE incrementId = 42 and the row keeps its id.
        stmt.a(9, value.incrementId);
      }
    };
    this.updateTempFileIdStatement = new p(database) {
      @Override
      public String a() {
        // Placeholder order is tempFileId first, then incrementId, the reverse of the parameter
        // order of updateTempFileId.
        final String _query = "UPDATE TruckPhotos SET tempFileId = (?) WHERE incrementId = (?);";
        return _query;
      }
    };
    this.markSyncedStatement = new p(database) {
      @Override
      public String a() {
        final String _query = "UPDATE TruckPhotos SET isSynced = 1 WHERE truckId = (?);";
        return _query;
      }
    };
    this.deleteAllStatement = new p(database) {
      @Override
      public String a() {
        // No WHERE clause, so every row of TruckPhotos is removed.
        final String _query = "DELETE FROM TruckPhotos";
        return _query;
      }
    };
    this.deleteByIdStatement = new p(database) {
      @Override
      public String a() {
        final String _query = "DELETE FROM TruckPhotos WHERE incrementId = (?)";
        return _query;
      }
    };
    this.deleteByTruckIdStatement = new p(database) {
      @Override
      public String a() {
        final String _query = "DELETE FROM TruckPhotos WHERE truckId = (?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TruckPhoto photo) {
    // If the adapter throws, h is skipped and g still runs from the finally block.
    this.database.e();
    this.database.f();
    try {
      this.insertionAdapter.a(photo);
      this.database.h();
    } finally {
      this.database.g();
    }
  }

  @Override
  public void updateTempFileId(final int incrementId, final int tempFileId) {
    this.database.e();
    // Both placeholders are filled before f; swapping indexes 1 and 2 would write the row id into
    // tempFileId and select the row by the temp id.
    final f _stmt = this.updateTempFileIdStatement.b();
    _stmt.a(1, tempFileId);
    _stmt.a(2, incrementId);
    this.database.f();
    try {
      _stmt.a();
      this.database.h();
    } finally {
      this.database.g();
      // Called after g inside finally, so it runs whether or not execution threw.
      this.updateTempFileIdStatement.a(_stmt);
    }
  }

  // Runs markSyncedStatement: it deletes nothing and sets isSynced to 1 on
  // every photo of the given truck.
  @Override
  public void markSyncedByTruckId(final int truckId) {
    this.database.e();
    final f _stmt = this.markSyncedStatement.b();
    _stmt.a(1, truckId);
    this.database.f();
    try {
      _stmt.a();
      this.database.h();
    } finally {
      this.database.g();
      this.markSyncedStatement.a(_stmt);
    }
  }

  // Deletes the single row whose incrementId matches the argument.
  @Override
  public void deleteById(final int incrementId) {
    this.database.e();
    final f _stmt = this.deleteByIdStatement.b();
    _stmt.a(1, incrementId);
    this.database.f();
    try {
      _stmt.a();
      this.database.h();
    } finally {
      this.database.g();
      this.deleteByIdStatement.a(_stmt);
    }
  }

  @Override
  public void deleteByTruckId(final int truckId) {
    this.database.e();
    final f _stmt = this.deleteByTruckIdStatement.b();
    // Removes every photo of the truck whatever its isSynced value; a truckId with no rows changes
    // nothing.
    _stmt.a(1, truckId);
    this.database.f();
    try {
      _stmt.a();
      this.database.h();
    } finally {
      this.database.g();
      this.deleteByTruckIdStatement.a(_stmt);
    }
  }

  @Override
  public List<TruckPhoto> getPhotosByTruckId(final int truckId) {
    // Rows come back sorted by tempFileId ascending.
    final String _sql = "SELECT * FROM TruckPhotos WHERE truckId=(?)ORDER BY tempFileId ASC";
    final m _statement = m.a(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, truckId);
    this.database.e();
    final Cursor _cursor = this.database.a(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the column order SELECT * returns.
      final int _cursorIndexOfIncrementId = androidx.room.b.b_2.a(_cursor, "incrementId");
      final int _cursorIndexOfFileName = androidx.room.b.b_2.a(_cursor, "fileName");
      final int _cursorIndexOfTempFileId = androidx.room.b.b_2.a(_cursor, "tempFileId");
      final int _cursorIndexOfTruckId = androidx.room.b.b_2.a(_cursor, "truckId");
      final int _cursorIndexOfTruckNumber = androidx.room.b.b_2.a(_cursor, "truckNumber");
      final int _cursorIndexOfPhotoType = androidx.room.b.b_2.a(_cursor, "photoType");
      final int _cursorIndexOfPhotoDateTime = androidx.room.b.b_2.a(_cursor, "photoDateTime");
      final int _cursorIndexOfIsSynced = androidx.room.b.b_2.a(_cursor, "isSynced");
      final List<TruckPhoto> _result = new ArrayList<TruckPhoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TruckPhoto _item;
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final int _tmpTempFileId;
        _tmpTempFileId = _cursor.getInt(_cursorIndexOfTempFileId);
        final int _tmpTruckId;
        _tmpTruckId = _cursor.getInt(_cursorIndexOfTruckId);
        final String _tmpTruckNumber;
        _tmpTruckNumber = _cursor.getString(_cursorIndexOfTruckNumber);
        final String _tmpPhotoType;
        _tmpPhotoType = _cursor.getString(_cursorIndexOfPhotoType);
        final long _tmpPhotoDateTime;
        _tmpPhotoDateTime = _cursor.getLong(_cursorIndexOfPhotoDateTime);
        // incrementId and isSynced are not constructor arguments, so they are set on the object
        // afterwards.
        _item = new TruckPhoto(_tmpFileName,_tmpTempFileId,_tmpTruckId,_tmpTruckNumber,_tmpPhotoType,_tmpPhotoDateTime);
        _item.incrementId = _cursor.getInt(_cursorIndexOfIncrementId);
        final boolean _tmpIsSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        // Any nonzero stored value counts as synced: 1 or 2 read as true, only 0 as false.
        _tmpIsSynced = _tmp != 0;
        _item.isSynced = _tmpIsSynced;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<TruckPhoto> getUnsyncedOfFirstFullTruck() {
    // The subquery picks one truckId with exactly 6 rows in the table, counting synced and
    // unsynced rows alike; the outer query keeps only that truck's rows with isSynced = 0. A truck
    // with 6 photos, 4 synced, yields its 2 unsynced rows; a truck with 5 or 7 photos is never
    // chosen; if no truck has exactly 6 rows, the list is empty.
    final String _sql = "SELECT * FROM TruckPhotos WHERE isSynced=0 AND truckId=(SELECT truckId  FROM TruckPhotos GROUP BY truckId HAVING COUNT(truckId) = 6 LIMIT 1)";
    final m _statement = m.a(_sql, 0);
    this.database.e();
    final Cursor _cursor = this.database.a(_statement);
    try {
      final int _cursorIndexOfIncrementId = androidx.room.b.b_2.a(_cursor, "incrementId");
      final int _cursorIndexOfFileName = androidx.room.b.b_2.a(_cursor, "fileName");
      final int _cursorIndexOfTempFileId = androidx.room.b.b_2.a(_cursor, "tempFileId");
      final int _cursorIndexOfTruckId = androidx.room.b.b_2.a(_cursor, "truckId");
      final int _cursorIndexOfTruckNumber = androidx.room.b.b_2.a(_cursor, "truckNumber");
      final int _cursorIndexOfPhotoType = androidx.room.b.b_2.a(_cursor, "photoType");
      final int _cursorIndexOfPhotoDateTime = androidx.room.b.b_2.a(_cursor, "photoDateTime");
      final int _cursorIndexOfIsSynced = androidx.room.b.b_2.a(_cursor, "isSynced");
      final List<TruckPhoto> _result = new ArrayList<TruckPhoto>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TruckPhoto _item;
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final int _tmpTempFileId;
        _tmpTempFileId = _cursor.getInt(_cursorIndexOfTempFileId);
        final int _tmpTruckId;
        _tmpTruckId = _cursor.getInt(_cursorIndexOfTruckId);
        final String _tmpTruckNumber;
        _tmpTruckNumber = _cursor.getString(_cursorIndexOfTruckNumber);
        final String _tmpPhotoType;
        _tmpPhotoType = _cursor.getString(_cursorIndexOfPhotoType);
        final long _tmpPhotoDateTime;
        _tmpPhotoDateTime = _cursor.getLong(_cursorIndexOfPhotoDateTime);
        _item = new TruckPhoto(_tmpFileName,_tmpTempFileId,_tmpTruckId,_tmpTruckNumber,_tmpPhotoType,_tmpPhotoDateTime);
        _item.incrementId = _cursor.getInt(_cursorIndexOfIncrementId);
        final boolean _tmpIsSynced;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSynced);
        _tmpIsSynced = _tmp != 0;
        _item.isSynced = _tmpIsSynced;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<PhotosItem> getPhotoItemsByTruckId(final int truckId) {
    // Same query text as getPhotosByTruckId, but only tempFileId, photoType and photoDateTime are
    // copied into each PhotosItem.
    final String _sql = "SELECT * FROM TruckPhotos WHERE truckId=(?)ORDER BY tempFileId ASC";
    final m _statement = m.a(_sql, 1);
    int _argIndex = 1;
    _statement.a(_argIndex, truckId);
    this.database.e();
    final Cursor _cursor = this.database.a(_statement);
    try {
      final int _cursorIndexOfTempFileId = androidx.room.b.b_2.a(_cursor, "tempFileId");
      final int _cursorIndexOfPhotoType = androidx.room.b.b_2.a(_cursor, "photoType");
      final int _cursorIndexOfPhotoDateTime = androidx.room.b.b_2.a(_cursor, "photoDateTime");
      final List<PhotosItem> _result = new ArrayList<PhotosItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhotosItem _item;
        _item = new PhotosItem();
        final int _tmpTempFileId;
        _tmpTempFileId = _cursor.getInt(_cursorIndexOfTempFileId);
        _item.setTempFileId(_tmpTempFileId);
        final String _tmpPhotoType;
        _tmpPhotoType = _cursor.getString(_cursorIndexOfPhotoType);
        _item.setPhotoType(_tmpPhotoType);
        final long _tmpPhotoDateTime;
        _tmpPhotoDateTime = _cursor.getLong(_cursorIndexOfPhotoDateTime);
        _item.setPhotoDateTime(_tmpPhotoDateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }
}
