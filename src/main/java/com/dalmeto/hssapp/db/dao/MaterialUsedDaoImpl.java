/*
 * Stores and reads MaterialEntity rows of the MaterialUsed table for work orders, keyed by
 * idIncrement. The constructor builds adapters and statements once on the shared __db handle, and
 * the public methods reuse them. Each write calls __db.e and __db.f, runs its statement in try,
 * calls __db.h only after success and __db.g in finally; deleteByWoNo also hands its statement
 * back with a(stmt) there. The queries select by woNo in idIncrement order and map rows either to
 * full MaterialEntity objects or to MaterialUsedItem objects, and countByWoNoAndMaterialId counts
 * rows for one work order and material.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.j.a.f;
import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.j;
import androidx.room.m;
import androidx.room.p;

import com.dalmeto.hssapp.db.entity.MaterialEntity;
import com.dalmeto.hssapp.model.workorderlist.MaterialUsedItem;

import java.util.ArrayList;
import java.util.List;

public final class MaterialUsedDaoImpl implements MaterialUsedDao {
  private final j __db;

  private final c_2<MaterialEntity> __insertionAdapterOfMaterialEntity;

  private final b_2<MaterialEntity> __deletionAdapterOfMaterialEntity;

  private final b_2<MaterialEntity> __updateAdapterOfMaterialEntity;

  private final p __preparedStmtOfDeleteAll;

  private final p __preparedStmtOfDeleteByWoNo;

  public MaterialUsedDaoImpl(j __db) {
    this.__db = __db;
    this.__insertionAdapterOfMaterialEntity = new c_2<MaterialEntity>(__db) {
      @Override
      public String a() {
        // nullif(?, 0) writes NULL for an idIncrement of 0 while 7 stays 7; INSERT OR REPLACE
        // replaces a row that clashes with a uniqueness rule instead of failing.
        return "INSERT OR REPLACE INTO `MaterialUsed` (`idIncrement`,`vendorId`,`materialId`,`qty`,`woNo`,`vendorCode`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void a(f stmt, MaterialEntity value) {
        // vendorId and materialId are ints with no null branch, while qty, woNo and vendorCode are
        // strings that take the one-argument call when null; qty is stored as text, not as a
        // number.
        stmt.a(1, value.idIncrement);
        stmt.a(2, value.vendorId);
        stmt.a(3, value.materialId);
        if (value.qty == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.qty);
        }
        if (value.woNo == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.woNo);
        }
        if (value.vendorCode == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.vendorCode);
        }
      }
    };
    this.__deletionAdapterOfMaterialEntity = new b_2<MaterialEntity>(__db) {
      @Override
      public String a() {
        // Deletes by idIncrement alone; the other fields of the passed entity play no part.
        return "DELETE FROM `MaterialUsed` WHERE `idIncrement` = ?";
      }

      @Override
      public void a(f stmt, MaterialEntity value) {
        stmt.a(1, value.idIncrement);
      }
    };
    this.__updateAdapterOfMaterialEntity = new b_2<MaterialEntity>(__db) {
      @Override
      public String a() {
        // UPDATE OR ABORT stops the statement on a constraint violation rather than replacing
        // rows.
        return "UPDATE OR ABORT `MaterialUsed` SET `idIncrement` = ?,`vendorId` = ?,`materialId` = ?,`qty` = ?,`woNo` = ?,`vendorCode` = ? WHERE `idIncrement` = ?";
      }

      @Override
      public void a(f stmt, MaterialEntity value) {
        stmt.a(1, value.idIncrement);
        stmt.a(2, value.vendorId);
        stmt.a(3, value.materialId);
        if (value.qty == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.qty);
        }
        if (value.woNo == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.woNo);
        }
        if (value.vendorCode == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.vendorCode);
        }
        // Position 7 repeats idIncrement for the WHERE clause, so the row is found and kept under
        // the same key; an idIncrement with no row changes nothing.
        stmt.a(7, value.idIncrement);
      }
    };
    this.__preparedStmtOfDeleteAll = new p(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM MaterialUsed";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByWoNo = new p(__db) {
      @Override
      public String a() {
        // Removes every material row of one work order in a single statement.
        final String _query = "DELETE FROM MaterialUsed WHERE woNo = (?)";
        return _query;
      }
    };
  }

  /**
   * Adds or replaces one material row.
   */
  @Override
  public void insert(MaterialEntity materialEntity) {
    this.__db.e();
    this.__db.f();
    try {
      __insertionAdapterOfMaterialEntity.a(materialEntity);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  /**
   * Removes the row whose idIncrement matches; other fields are ignored.
   */
  @Override
  public void delete(MaterialEntity materialEntity) {
    this.__db.e();
    this.__db.f();
    try {
      __deletionAdapterOfMaterialEntity.a(materialEntity);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  /**
   * Rewrites every column of the row with the same idIncrement; UPDATE does not insert when no row
   * matches.
   */
  @Override
  public void update(MaterialEntity materialEntity) {
    this.__db.e();
    this.__db.f();
    try {
      __updateAdapterOfMaterialEntity.a(materialEntity);
      this.__db.h();
    } finally {
      this.__db.g();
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
  public List<MaterialEntity> getByWoNo(String woNo) {
    // Rows come back in ascending idIncrement order; a null or unknown woNo gives an empty list.
    final String _sql = "SELECT * FROM MaterialUsed WHERE woNo=(?)ORDER BY idIncrement ASC";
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
      final int _cursorIndexOfIdIncrement = androidx.room.b.b_2.a(_cursor, "idIncrement");
      final int _cursorIndexOfVendorId = androidx.room.b.b_2.a(_cursor, "vendorId");
      final int _cursorIndexOfMaterialId = androidx.room.b.b_2.a(_cursor, "materialId");
      final int _cursorIndexOfQty = androidx.room.b.b_2.a(_cursor, "qty");
      final int _cursorIndexOfWoNo = androidx.room.b.b_2.a(_cursor, "woNo");
      final int _cursorIndexOfVendorCode = androidx.room.b.b_2.a(_cursor, "vendorCode");
      final List<MaterialEntity> _result = new ArrayList<MaterialEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpVendorId;
        _tmpVendorId = _cursor.getInt(_cursorIndexOfVendorId);
        final int _tmpMaterialId;
        _tmpMaterialId = _cursor.getInt(_cursorIndexOfMaterialId);
        final String _tmpQty;
        // qty is read with getString, matching the text the adapters write.
        _tmpQty = _cursor.getString(_cursorIndexOfQty);
        final String _tmpWoNo;
        _tmpWoNo = _cursor.getString(_cursorIndexOfWoNo);
        final String _tmpVendorCode;
        _tmpVendorCode = _cursor.getString(_cursorIndexOfVendorCode);
        final MaterialEntity _item;
        // Constructor order is vendorId, materialId, qty, woNo, vendorCode, which is the column
        // order without idIncrement.
        _item = new MaterialEntity(_tmpVendorId,_tmpMaterialId,_tmpQty,_tmpWoNo,_tmpVendorCode);
        // idIncrement is set after construction; delete and update key on it, so a loaded entity
        // needs it to reach its own row.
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
  public List<MaterialUsedItem> getItemsByWoNo(String woNo) {
    // Same query as getByWoNo, but each MaterialUsedItem gets only vendorId, materialId, qty and
    // vendorCode through setters; idIncrement and woNo are not copied.
    final String _sql = "SELECT * FROM MaterialUsed WHERE woNo=(?)ORDER BY idIncrement ASC";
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
      final int _cursorIndexOfVendorId = androidx.room.b.b_2.a(_cursor, "vendorId");
      final int _cursorIndexOfMaterialId = androidx.room.b.b_2.a(_cursor, "materialId");
      final int _cursorIndexOfQty = androidx.room.b.b_2.a(_cursor, "qty");
      final int _cursorIndexOfVendorCode = androidx.room.b.b_2.a(_cursor, "vendorCode");
      final List<MaterialUsedItem> _result = new ArrayList<MaterialUsedItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MaterialUsedItem _item;
        _item = new MaterialUsedItem();
        final int _tmpVendorId;
        _tmpVendorId = _cursor.getInt(_cursorIndexOfVendorId);
        _item.setVendorId(_tmpVendorId);
        final int _tmpMaterialId;
        _tmpMaterialId = _cursor.getInt(_cursorIndexOfMaterialId);
        _item.setMaterialId(_tmpMaterialId);
        final String _tmpQty;
        _tmpQty = _cursor.getString(_cursorIndexOfQty);
        _item.setQty(_tmpQty);
        final String _tmpVendorCode;
        _tmpVendorCode = _cursor.getString(_cursorIndexOfVendorCode);
        _item.setVendorCode(_tmpVendorCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public Integer countByWoNoAndMaterialId(String woNo, int materialId) {
    // Example: with rows (W1, 5), (W1, 5) and (W1, 9), countByWoNoAndMaterialId("W1", 5) gives 2,
    // and ("W2", 5) gives 0 because COUNT over no rows is 0.
    final String _sql = "SELECT COUNT() FROM MaterialUsed WHERE woNo=(?) AND materialId=(?)";
    final m _statement = m.a(_sql, 2);
    int _argIndex = 1;
    if (woNo == null) {
      // binding type 1 marks the argument as NULL
      _statement.e[_argIndex] = 1;
    } else {
      _statement.a(_argIndex, woNo);
    }
    // woNo takes index 1 and materialId index 2, the placeholder order of the query; a null woNo
    // matches nothing, so the count is 0.
    _argIndex = 2;
    _statement.a(_argIndex, materialId);
    this.__db.e();
    final Cursor _cursor = this.__db.a(_statement);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor on return and on exceptions.
      _cursor.close();
      _statement.a();
    }
  }
}
