/*
 * Keeps DocumentFile records for work orders in the LocationSheet table, keyed by incrementId,
 * which holds the object's position field. The constructor builds adapters and prepared statements
 * once on the shared __db handle, and the public methods reuse them. Each write calls __db.e and
 * __db.f, runs its statement in try, calls __db.h after success and __db.g in finally; statements
 * taken with b() are handed back with a(stmt) in that same finally. Columns pair with fields as
 * imageName with checksum, fileId with sizeBytes and woNo with fileName, and getByWoNo reads them
 * back into those same fields.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.j.a.f;
import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.j;
import androidx.room.m;
import androidx.room.p;

import com.dalmeto.hssapp.db.entity.DocumentFile;
import com.dalmeto.hssapp.model.workorderlist.LocationSheetItem;

import java.util.ArrayList;
import java.util.List;

public final class LocationSheetDaoImpl implements LocationSheetDao {
  private final j __db;

  private final c_2<DocumentFile> __insertionAdapterOfDocumentFile;

  private final b_2<DocumentFile> __deletionAdapterOfDocumentFile;

  private final b_2<DocumentFile> __updateAdapterOfDocumentFile;

  private final p __updateFileIdStatement;

  private final p __preparedStmtOfDeleteAll;

  private final p __preparedStmtOfDeleteByWoNo;

  private final p __preparedStmtOfDeleteById;

  public LocationSheetDaoImpl(j __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentFile = new c_2<DocumentFile>(__db) {
      @Override
      public String a() {
        // nullif(?, 0) writes NULL instead of a position of 0, while a position of 3 is stored as
        // incrementId 3; INSERT OR REPLACE lets a row that clashes with a uniqueness rule replace
        // the old one.
        return "INSERT OR REPLACE INTO `LocationSheet` (`incrementId`,`imageName`,`fileId`,`woNo`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void a(f stmt, DocumentFile value) {
        // Index order matches the column list: position, checksum, sizeBytes, fileName, with the
        // one-argument call for a null string.
        stmt.a(1, value.position);
        if (value.checksum == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.checksum);
        }
        // sizeBytes goes into the fileId column, the same column updateFileId later changes.
        stmt.a(3, value.sizeBytes);
        if (value.fileName == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.fileName);
        }
      }
    };
    this.__deletionAdapterOfDocumentFile = new b_2<DocumentFile>(__db) {
      @Override
      public String a() {
        return "DELETE FROM `LocationSheet` WHERE `incrementId` = ?";
      }

      @Override
      public void a(f stmt, DocumentFile value) {
        stmt.a(1, value.position);
      }
    };
    this.__updateAdapterOfDocumentFile = new b_2<DocumentFile>(__db) {
      @Override
      public String a() {
        return "UPDATE OR ABORT `LocationSheet` SET `incrementId` = ?,`imageName` = ?,`fileId` = ?,`woNo` = ? WHERE `incrementId` = ?";
      }

      @Override
      public void a(f stmt, DocumentFile value) {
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
        stmt.a(5, value.position);
      }
    };
    this.__updateFileIdStatement = new p(__db) {
      @Override
      public String a() {
        // Keys on incrementId, so it changes the rows whose incrementId equals the position
        // argument.
        final String _query = "UPDATE LocationSheet SET fileId = (?) WHERE incrementId = (?);";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new p(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM LocationSheet";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByWoNo = new p(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM LocationSheet WHERE woNo = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new p(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM LocationSheet WHERE incrementId = (?)";
        return _query;
      }
    };
  }

  /**
   * Adds or replaces one DocumentFile.
   */
  @Override
  public void insert(DocumentFile documentFile) {
    this.__db.e();
    this.__db.f();
    try {
      __insertionAdapterOfDocumentFile.a(documentFile);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  @Override
  public void updateFileId(int position, int fileId) {
    this.__db.e();
    // fileId and position are both ints, so swapping the two arguments would still compile and run
    // but touch the wrong row.
    f _stmt = __updateFileIdStatement.b();
    // Binding order follows the query: fileId goes to index 1 and position to index 2.
    _stmt.a(1, fileId);
    // Example: updateFileId(3, 42) sets fileId to 42 on the row whose incrementId is 3; a position
    // with no row changes nothing.
    _stmt.a(2, position);
    this.__db.f();
    try {
      _stmt.a();
      this.__db.h();
    } finally {
      this.__db.g();
      // Handed back after g, even when the update throws.
      __updateFileIdStatement.a(_stmt);
    }
  }

  @Override
  public void deleteByWoNo(String wo) {
    this.__db.e();
    f _stmt = __preparedStmtOfDeleteByWoNo.b();
    // A null wo matches no row, because comparing with NULL is never true.
    if (wo == null) {
      _stmt.a(1);
    } else {
      _stmt.a(1, wo);
    }
    this.__db.f();
    try {
      _stmt.a();
      this.__db.h();
    } finally {
      this.__db.g();
      __preparedStmtOfDeleteByWoNo.a(_stmt);
    }
  }

  @Override
  public void deleteById(int position) {
    this.__db.e();
    // Example: deleteById(5) removes the rows whose incrementId is 5, the column insert fills from
    // position.
    f _stmt = __preparedStmtOfDeleteById.b();
    _stmt.a(1, position);
    this.__db.f();
    try {
      _stmt.a();
      this.__db.h();
    } finally {
      this.__db.g();
      __preparedStmtOfDeleteById.a(_stmt);
    }
  }

  @Override
  public List<DocumentFile> getByWoNo(String woNo) {
    // Rows come back in ascending incrementId order; a null or unknown woNo gives an empty list.
    final String _sql = "SELECT * FROM LocationSheet WHERE woNo=(?)ORDER BY incrementId ASC";
    final m _statement = m.a(_sql, 1);
    int _argIndex = 1;
    if (woNo == null) {
      // binding type 1 marks the argument as NULL
      _statement.e[_argIndex] = 1;
    } else {
      _statement.a(_argIndex, woNo);
    }
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      final int _cursorIndexOfIncrementId = androidx.room.b.b_2.a(_cursor, "incrementId");
      final int _cursorIndexOfImageName = androidx.room.b.b_2.a(_cursor, "imageName");
      final int _cursorIndexOfFileId = androidx.room.b.b_2.a(_cursor, "fileId");
      final int _cursorIndexOfWoNo = androidx.room.b.b_2.a(_cursor, "woNo");
      final List<DocumentFile> _result = new ArrayList<DocumentFile>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpChecksum;
        // imageName feeds checksum, fileId feeds sizeBytes and woNo feeds fileName, the same pairs
        // the insert adapter writes from.
        _tmpChecksum = _cursor.getString(_cursorIndexOfImageName);
        final long _tmpSizeBytes;
        // Read with getLong because sizeBytes is a long.
        _tmpSizeBytes = _cursor.getLong(_cursorIndexOfFileId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfWoNo);
        final DocumentFile _item;
        // Constructor order is fileName, checksum, sizeBytes, not the column order.
        _item = new DocumentFile(_tmpFileName,_tmpChecksum,_tmpSizeBytes);
        // position is not a constructor argument and is set afterwards from incrementId, so
        // updateFileId and deleteById can be called with the loaded value.
        _item.position = _cursor.getInt(_cursorIndexOfIncrementId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor on return and on exceptions.
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<LocationSheetItem> getItemsByWoNo(String woNo) {
    // Same query as getByWoNo, but each LocationSheetItem gets only fileId, read as a long; every
    // other column is selected yet ignored.
    final String _sql = "SELECT * FROM LocationSheet WHERE woNo=(?)ORDER BY incrementId ASC";
    final m _statement = m.a(_sql, 1);
    int _argIndex = 1;
    if (woNo == null) {
      // binding type 1 marks the argument as NULL
      _statement.e[_argIndex] = 1;
    } else {
      _statement.a(_argIndex, woNo);
    }
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      final int _cursorIndexOfFileId = androidx.room.b.b_2.a(_cursor, "fileId");
      final List<LocationSheetItem> _result = new ArrayList<LocationSheetItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocationSheetItem _item;
        _item = new LocationSheetItem();
        final long _tmpBillsFileId;
        _tmpBillsFileId = _cursor.getLong(_cursorIndexOfFileId);
        _item.setFileId(_tmpBillsFileId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }
}
