/*
 * Maps AttachmentFile objects to CrewPhotosList rows. Insert goes through an adapter. The deletes
 * by incrementId or woNo and the id update use reusable statements: each is taken with b(), bound,
 * run, and handed back with a(_stmt) in finally. Writes keep the order e(), f(), the work in try,
 * h() only after success, and g() in finally. Both queries run the same SELECT for a woNo ordered
 * by incrementId; one builds full AttachmentFile objects and the other only PhotoIdsItem ids.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.j.a.f;
import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.j;
import androidx.room.m;
import androidx.room.p;

import com.dalmeto.hssapp.db.entity.AttachmentFile;
import com.dalmeto.hssapp.model.crewnotes.PhotoIdsItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CrewPhotoDaoImpl implements CrewPhotoDao {
  private final j __db;

  private final c_2<AttachmentFile> __insertionAdapterOfAttachmentFile;

  private final b_2<AttachmentFile> __deletionAdapterOfAttachmentFile;

  private final b_2<AttachmentFile> __updateAdapterOfAttachmentFile;

  private final p __preparedStmtOfDeleteById;

  private final p __preparedStmtOfUpdateId;

  private final p __preparedStmtOfClear;

  private final p __preparedStmtOfDeleteByWoNo;

  public CrewPhotoDaoImpl(j __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttachmentFile = new c_2<AttachmentFile>(__db) {
      @Override
      public String a() {
        // nullif(?, 0) sends NULL instead of an incrementId of 0. OR REPLACE lets a row that
        // conflicts on a unique or primary key be replaced rather than failing the insert.
        return "INSERT OR REPLACE INTO `CrewPhotosList` (`incrementId`,`imageName`,`id`,`woNo`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void a(f stmt, AttachmentFile value) {
        stmt.a(1, value.incrementId);
        if (value.imageName == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.imageName);
        }
        stmt.a(3, value.id);
        if (value.woNo == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.woNo);
        }
      }
    };
    this.__deletionAdapterOfAttachmentFile = new b_2<AttachmentFile>(__db) {
      @Override
      public String a() {
        return "DELETE FROM `CrewPhotosList` WHERE `incrementId` = ?";
      }

      @Override
      public void a(f stmt, AttachmentFile value) {
        stmt.a(1, value.incrementId);
      }
    };
    this.__updateAdapterOfAttachmentFile = new b_2<AttachmentFile>(__db) {
      @Override
      public String a() {
        return "UPDATE OR ABORT `CrewPhotosList` SET `incrementId` = ?,`imageName` = ?,`id` = ?,`woNo` = ? WHERE `incrementId` = ?";
      }

      @Override
      public void a(f stmt, AttachmentFile value) {
        stmt.a(1, value.incrementId);
        if (value.imageName == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.imageName);
        }
        stmt.a(3, value.id);
        if (value.woNo == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.woNo);
        }
        stmt.a(5, value.incrementId);
      }
    };
    this.__preparedStmtOfDeleteById = new p(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM CrewPhotosList WHERE incrementId = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateId = new p(__db) {
      @Override
      public String a() {
        final String _query = "UPDATE CrewPhotosList SET id = (?) WHERE incrementId = (?);";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new p(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM CrewPhotosList";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByWoNo = new p(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM CrewPhotosList WHERE woNo = (?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(AttachmentFile file) {
    this.__db.e();
    this.__db.f();
    try {
      this.__insertionAdapterOfAttachmentFile.a(file);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  @Override
  public void deleteByIncrementId(int incrementId) {
    this.__db.e();
    final f _stmt = this.__preparedStmtOfDeleteById.b();
    _stmt.a(1, incrementId);
    this.__db.f();
    try {
      _stmt.a();
      this.__db.h();
    } finally {
      this.__db.g();
      this.__preparedStmtOfDeleteById.a(_stmt);
    }
  }

  @Override
  public void updateId(int incrementId, int id) {
    this.__db.e();
    final f _stmt = this.__preparedStmtOfUpdateId.b();
    _stmt.a(1, id);
    _stmt.a(2, incrementId);
    this.__db.f();
    try {
      _stmt.a();
      this.__db.h();
    } finally {
      this.__db.g();
      this.__preparedStmtOfUpdateId.a(_stmt);
    }
  }

  @Override
  public void deleteByWoNo(String woNo) {
    this.__db.e();
    final f _stmt = this.__preparedStmtOfDeleteByWoNo.b();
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
  public List<AttachmentFile> getAllByWoNo(String woNo) {
    final String _sql = "SELECT * FROM CrewPhotosList WHERE woNo=(?)ORDER BY incrementId ASC";
    final m _statement = m.a(_sql, 1);
    if (woNo == null) {
      // marks the argument as bound to NULL
      _statement.e[1] = 1;
    } else {
      _statement.a(1, woNo);
    }
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      final int _cursorIndexOfIncrementId = androidx.room.b.b_2.a(_cursor, "incrementId");
      final int _cursorIndexOfImageName = androidx.room.b.b_2.a(_cursor, "imageName");
      final int _cursorIndexOfId = androidx.room.b.b_2.a(_cursor, "id");
      final int _cursorIndexOfWoNo = androidx.room.b.b_2.a(_cursor, "woNo");
      // getCount() presizes the list to the row count before any row is read.
      final List<AttachmentFile> _result = new ArrayList<AttachmentFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttachmentFile _item;
        final String _tmpImageName;
        _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
        final long _tmpId;
        // id is read as a long, while incrementId below is read as an int.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpWoNo;
        _tmpWoNo = _cursor.getString(_cursorIndexOfWoNo);
        // Constructor order is woNo, imageName, id, the reverse of the column order for those
        // fields. incrementId is not a constructor argument and is assigned to the item
        // afterwards.
        _item = new AttachmentFile(_tmpWoNo,_tmpImageName,_tmpId);
        _item.incrementId = _cursor.getInt(_cursorIndexOfIncrementId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<PhotoIdsItem> getPhotoIdsByWoNo(String woNo) {
    final String _sql = "SELECT * FROM CrewPhotosList WHERE woNo=(?)ORDER BY incrementId ASC";
    final m _statement = m.a(_sql, 1);
    if (woNo == null) {
      // marks the argument as bound to NULL
      _statement.e[1] = 1;
    } else {
      _statement.a(1, woNo);
    }
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      final int _cursorIndexOfId = androidx.room.b.b_2.a(_cursor, "id");
      final List<PhotoIdsItem> _result = new ArrayList<PhotoIdsItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhotoIdsItem _item;
        _item = new PhotoIdsItem();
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
