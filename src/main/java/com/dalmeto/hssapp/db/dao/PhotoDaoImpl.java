/*
 * Implements PhotoDao against the PhotosList table. The constructor builds one SQL holder per
 * statement, and each write binds its arguments, runs between __db.f() and __db.g(), and calls
 * __db.h() only after the statement returns without throwing. Each read builds a fresh
 * one-argument m statement, copies the cursor rows into a new list, then closes the cursor and
 * calls _statement.a() in finally. Rows are addressed one at a time by incrementId, while woNo
 * picks the group of rows that is read or deleted together.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.j.a.f;
import androidx.room.b_2;
import androidx.room.m;
import androidx.room.p;

import com.dalmeto.hssapp.db.entity.ImageFile;
import com.dalmeto.hssapp.model.workorderlist.PhotoIdsItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PhotoDaoImpl implements PhotoDao {
  private final androidx.room.j __db;

  private final androidx.room.c_2<ImageFile> __insertionAdapterOfImageFile;

  private final b_2<ImageFile> __deletionAdapterOfImageFile;

  private final b_2<ImageFile> __updateAdapterOfImageFile;

  private final p __preparedStmtOfDeleteById;

  private final p __preparedStmtOfUpdateId;

  /**
   * Deletes every row in PhotosList, whatever its woNo.
   */
  private final p __preparedStmtOfDeleteAll;

  private final p __preparedStmtOfDeleteByWoNo;

  public PhotoDaoImpl(androidx.room.j __db) {
    this.__db = __db;
    // Binds by slot, not by field name: position goes to incrementId, checksum to imageName,
    // sizeBytes to id and fileName to woNo, so a new column needs both a ? in the SQL and a
    // matching bind index here.
    this.__insertionAdapterOfImageFile = new androidx.room.c_2<ImageFile>(__db) {
      @Override
      public String a() {
        // nullif(?, 0) writes NULL instead of a position of 0, and OR REPLACE replaces a row that
        // clashes on a unique key rather than failing the insert.
        return "INSERT OR REPLACE INTO `PhotosList` (`incrementId`,`imageName`,`id`,`woNo`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public final void a(f stmt, ImageFile value) {
        stmt.a(1, value.position);
        if (value.checksum == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.checksum);
        }
        stmt.a(3, value.sizeBytes);
        if (value.fileName == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.fileName);
        }
      }
    };
    // Only position is bound, so a delete through this adapter matches the row by incrementId
    // alone and ignores the other fields.
    this.__deletionAdapterOfImageFile = new b_2<ImageFile>(__db) {
      @Override
      public String a() {
        return "DELETE FROM `PhotosList` WHERE `incrementId` = ?";
      }

      @Override
      public final void a(f stmt, ImageFile value) {
        stmt.a(1, value.position);
      }
    };
    this.__updateAdapterOfImageFile = new b_2<ImageFile>(__db) {
      @Override
      public String a() {
        // OR ABORT makes a constraint conflict stop this statement with an error instead of
        // replacing rows.
        return "UPDATE OR ABORT `PhotosList` SET `incrementId` = ?,`imageName` = ?,`id` = ?,`woNo` = ? WHERE `incrementId` = ?";
      }

      @Override
      public final void a(f stmt, ImageFile value) {
        stmt.a(1, value.position);
        if (value.checksum == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.checksum);
        }
        stmt.a(3, value.sizeBytes);
        if (value.fileName == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.fileName);
        }
        // Slot 5 repeats position for the WHERE clause, so the row is found by its current
        // incrementId and slot 1 writes that same value back; this update never moves a row to
        // another incrementId.
        stmt.a(5, value.position);
      }
    };
    this.__preparedStmtOfDeleteById = new p(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM PhotosList WHERE incrementId = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateId = new p(__db) {
      @Override
      public String a() {
        final String _query = "UPDATE PhotosList SET id = (?) WHERE incrementId = (?);";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new p(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM PhotosList";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByWoNo = new p(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM PhotosList WHERE woNo = (?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(ImageFile imageFile) {
    // __db.h() sits inside try after the write and __db.g() in finally, so g follows f even when
    // the adapter throws, while h is reached only on success.
    __db.e();
    __db.f();
    try {
      __insertionAdapterOfImageFile.a(imageFile);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteByIncrementId(int incrementId) {
    __db.e();
    // The statement is taken from the holder and bound before __db.f(); the finally hands it back
    // through a(_stmt) after __db.g(), so a failed execution still returns it.
    final f _stmt = __preparedStmtOfDeleteById.b();
    int _argIndex = 1;
    _stmt.a(_argIndex, incrementId);
    __db.f();
    try {
      _stmt.a();
      __db.h();
    } finally {
      __db.g();
      __preparedStmtOfDeleteById.a(_stmt);
    }
  }

  @Override
  public void updateId(int incrementId, int id) {
    __db.e();
    final f _stmt = __preparedStmtOfUpdateId.b();
    int _argIndex = 1;
    // The SQL sets id first and matches incrementId second, the reverse of the parameters:
    // updateId(7, 1234) binds 1234 to slot 1 and 7 to slot 2, setting id to 1234 on the row whose
    // incrementId is 7.
    _stmt.a(_argIndex, id);
    _argIndex = 2;
    _stmt.a(_argIndex, incrementId);
    __db.f();
    try {
      _stmt.a();
      __db.h();
    } finally {
      __db.g();
      __preparedStmtOfUpdateId.a(_stmt);
    }
  }

  @Override
  public void deleteByWoNo(String woNo) {
    __db.e();
    final f _stmt = __preparedStmtOfDeleteByWoNo.b();
    int _argIndex = 1;
    // A null woNo binds SQL NULL, and woNo = NULL is never true, so nothing is deleted.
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
  public List<ImageFile> getPhotos(String woNo) {
    // The closing parenthesis ends the token, so ORDER BY needs no space before it; rows come back
    // lowest incrementId first, and a null woNo matches nothing and yields an empty list.
    final String _sql = "SELECT * FROM PhotosList WHERE woNo=(?)ORDER BY incrementId ASC";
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
      // Each index is fetched once by column name before the loop and reused for every row.
      final int _cursorIndexOfIncrementId = androidx.room.b.b_2.a(_cursor, "incrementId");
      final int _cursorIndexOfImageName = androidx.room.b.b_2.a(_cursor, "imageName");
      final int _cursorIndexOfId = androidx.room.b.b_2.a(_cursor, "id");
      final int _cursorIndexOfWoNo = androidx.room.b.b_2.a(_cursor, "woNo");
      // Capacity is the row count, so the list does not grow while it fills.
      final List<ImageFile> _result = new ArrayList<ImageFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfImageName);
        final long _tmpSizeBytes;
        _tmpSizeBytes = _cursor.getLong(_cursorIndexOfId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfWoNo);
        // The constructor gets woNo, imageName and id, in that order; incrementId is not a
        // constructor argument and is copied into position afterwards.
        final ImageFile _item = new ImageFile(_tmpFilePath,_tmpFileName,_tmpSizeBytes);
        _item.position = _cursor.getInt(_cursorIndexOfIncrementId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both cleanup steps run on every exit, including an exception from getString or getLong,
      // with the cursor closed before _statement.a().
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<PhotoIdsItem> getPhotoIds(String woNo) {
    final String _sql = "SELECT * FROM PhotosList WHERE woNo=(?)ORDER BY incrementId ASC";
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
      // Only the id column is read, as a long; each row becomes one PhotoIdsItem in the same
      // incrementId order as getPhotos, and a null woNo gives an empty list.
      final int _cursorIndexOfId = androidx.room.b.b_2.a(_cursor, "id");
      final List<PhotoIdsItem> _result = new ArrayList<PhotoIdsItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PhotoIdsItem _item = new PhotoIdsItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }
}
