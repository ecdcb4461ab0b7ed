/*
 * Stores and reads JobReceipt rows for work orders; every adapter and statement in the fields is
 * built on the one __db handle passed to the constructor. The constructor builds each SQL holder
 * once, and the public methods reuse them. Each write method calls __db.e and __db.f, runs its
 * statement inside try, calls __db.h only after the statement returns, and calls __db.g in finally
 * so that step also runs when the write throws. Single-row writes go through the insert, delete
 * and update adapters keyed on idIncrement, while updateBillsFileId and deleteByWoNo take a
 * statement with b() and hand it back with a(stmt) in that same finally. The two queries run the
 * same SELECT and differ only in which object each row becomes.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.j.a.f;
import androidx.room.b_2;
import androidx.room.c_2;
import androidx.room.j;
import androidx.room.m;
import androidx.room.p;

import com.dalmeto.hssapp.db.entity.JobReceipt;
import com.dalmeto.hssapp.model.workorderlist.JobReceiptItem;

import java.util.ArrayList;
import java.util.List;

public final class JobReceiptDaoImpl implements JobReceiptDao {
  /**
   * Handle given by the caller; each adapter and statement below is constructed with it, so all of
   * them work on the same database.
   */
  private final j __db;

  private final c_2<JobReceipt> __insertionAdapterOfJobReceipt;

  private final b_2<JobReceipt> __deletionAdapterOfJobReceipt;

  private final b_2<JobReceipt> __updateAdapterOfJobReceipt;

  /**
   * Holds the UPDATE that sets billsFileId by imageName, used only by updateBillsFileId.
   */
  private final p __updateBillsFileIdIdOfJobReceiptItem;

  private final p __preparedStmtOfDeleteAll;

  private final p __preparedStmtOfDeleteByWoNo;

  public JobReceiptDaoImpl(j __db) {
    this.__db = __db;
    // Its SQL uses INSERT OR REPLACE, so a row that would break a uniqueness rule of the table
    // replaces the old row instead of failing.
    this.__insertionAdapterOfJobReceipt = new c_2<JobReceipt>(__db) {
      @Override
      public String a() {
        // nullif(?, 0) sends NULL in place of an idIncrement of 0, so a receipt with idIncrement 0
        // is inserted with a NULL key while one with 12 keeps 12.
        return "INSERT OR REPLACE INTO `JobReceipt` (`idIncrement`,`amt`,`billsFileId`,`receiptName`,`paymentType`,`imageName`,`woNo`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void a(f stmt, JobReceipt value) {
        // Indexes 1 to 7 follow the column list of the SQL above; each of the four string fields
        // takes the one-argument call when it is null.
        stmt.a(1, value.idIncrement);
        stmt.a(2, value.amt);
        stmt.a(3, value.billsFileId);
        if (value.receiptName == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.receiptName);
        }
        if (value.paymentType == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.paymentType);
        }
        // The imageName column at position 6 is filled from the fileName field; getByWoNo reads
        // that column back into the constructor's image-name argument.
        if (value.fileName == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.fileName);
        }
        if (value.woNo == null) {
          stmt.a(7);
        } else {
          stmt.a(7, value.woNo);
        }
      }
    };
    // Deletes by idIncrement alone, so the other fields of the passed JobReceipt play no part and
    // a key with no row deletes nothing.
    this.__deletionAdapterOfJobReceipt = new b_2<JobReceipt>(__db) {
      @Override
      public String a() {
        return "DELETE FROM `JobReceipt` WHERE `idIncrement` = ?";
      }

      @Override
      public void a(f stmt, JobReceipt value) {
        stmt.a(1, value.idIncrement);
      }
    };
    // UPDATE OR ABORT stops the statement on a constraint violation rather than replacing rows as
    // the insert does.
    this.__updateAdapterOfJobReceipt = new b_2<JobReceipt>(__db) {
      @Override
      public String a() {
        return "UPDATE OR ABORT `JobReceipt` SET `idIncrement` = ?,`amt` = ?,`billsFileId` = ?,`receiptName` = ?,`paymentType` = ?,`imageName` = ?,`woNo` = ? WHERE `idIncrement` = ?";
      }

      @Override
      public void a(f stmt, JobReceipt value) {
        stmt.a(1, value.idIncrement);
        stmt.a(2, value.amt);
        stmt.a(3, value.billsFileId);
        if (value.receiptName == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.receiptName);
        }
        if (value.paymentType == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.paymentType);
        }
        if (value.fileName == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.fileName);
        }
        if (value.woNo == null) {
          stmt.a(7);
        } else {
          stmt.a(7, value.woNo);
        }
        // Position 8 feeds the WHERE clause and repeats idIncrement from position 1, so the row is
        // matched and rewritten under the same key while every other column is overwritten.
        stmt.a(8, value.idIncrement);
      }
    };
    this.__updateBillsFileIdIdOfJobReceiptItem = new p(__db) {
      @Override
      public String a() {
        // Matches on imageName rather than idIncrement, so every receipt sharing that image name
        // gets the new billsFileId, and a name with no rows changes nothing.
        final String _query = "UPDATE JobReceipt SET billsFileId = (?) WHERE imageName = (?);";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new p(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM JobReceipt";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByWoNo = new p(__db) {
      @Override
      public String a() {
        // Removes every receipt of one work order in a single statement.
        final String _query = "DELETE FROM JobReceipt WHERE woNo = (?)";
        return _query;
      }
    };
  }

  /**
   * Adds or replaces one receipt; see the insert SQL for how an idIncrement of 0 is written.
   */
  @Override
  public void insert(JobReceipt jobReceiptItem) {
    this.__db.e();
    this.__db.f();
    try {
      __insertionAdapterOfJobReceipt.a(jobReceiptItem);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  // Removes the receipt row matching idIncrement.
  @Override
  public void delete(JobReceipt jobReceiptItem) {
    this.__db.e();
    this.__db.f();
    try {
      __deletionAdapterOfJobReceipt.a(jobReceiptItem);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  // Overwrites the receipt row matching idIncrement.
  @Override
  public void update(JobReceipt jobReceiptItem) {
    this.__db.e();
    this.__db.f();
    try {
      // A receipt whose idIncrement matches no row leaves the table unchanged; UPDATE never
      // inserts it.
      __updateAdapterOfJobReceipt.a(jobReceiptItem);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  // Sets billsFileId on the receipts whose imageName matches.
  @Override
  public void updateBillsFileId(String imageName, int billsFileId) {
    this.__db.e();
    // The statement taken here is handed back through a(_stmt) in the finally block after g, so it
    // is returned even when the update throws.
    f _stmt = __updateBillsFileIdIdOfJobReceiptItem.b();
    // billsFileId is bound first and imageName second. The order
    // must follow the two placeholders in the query.
    _stmt.a(1, billsFileId);
    // With a null imageName the query compares imageName = NULL, which is never true in SQL, so no
    // row changes.
    if (imageName == null) {
      _stmt.a(2);
    } else {
      _stmt.a(2, imageName);
    }
    // Arguments are set before f is called, so only the execution and h sit inside the try.
    this.__db.f();
    try {
      _stmt.a();
      this.__db.h();
    } finally {
      this.__db.g();
      __updateBillsFileIdIdOfJobReceiptItem.a(_stmt);
    }
  }

  @Override
  public void deleteByWoNo(String woNo) {
    this.__db.e();
    // With a null woNo the WHERE clause compares against NULL and removes nothing.
    f _stmt = __preparedStmtOfDeleteByWoNo.b();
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
      __preparedStmtOfDeleteByWoNo.a(_stmt);
    }
  }

  @Override
  public List<JobReceipt> getByWoNo(String woNo) {
    // Rows come back in ascending idIncrement order; a null or unknown woNo gives an empty list,
    // because NULL never equals anything in SQL.
    final String _sql = "SELECT * FROM JobReceipt WHERE woNo=(?)ORDER BY idIncrement ASC";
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
      // These are the column indexes the getX calls in the loop use, computed once before the loop
      // rather than per row.
      final int _cursorIndexOfIdIncrement = androidx.room.b.b_2.a(_cursor, "idIncrement");
      final int _cursorIndexOfAmt = androidx.room.b.b_2.a(_cursor, "amt");
      final int _cursorIndexOfBillsFileId = androidx.room.b.b_2.a(_cursor, "billsFileId");
      final int _cursorIndexOfReceiptName = androidx.room.b.b_2.a(_cursor, "receiptName");
      final int _cursorIndexOfPaymentType = androidx.room.b.b_2.a(_cursor, "paymentType");
      final int _cursorIndexOfImageName = androidx.room.b.b_2.a(_cursor, "imageName");
      final int _cursorIndexOfWoNo = androidx.room.b.b_2.a(_cursor, "woNo");
      // The list is created before the loop, so a query with no rows returns an empty list, never
      // null.
      final List<JobReceipt> _result = new ArrayList<JobReceipt>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final double _tmpAmt;
        _tmpAmt = _cursor.getDouble(_cursorIndexOfAmt);
        final int _tmpBillsFileId;
        _tmpBillsFileId = _cursor.getInt(_cursorIndexOfBillsFileId);
        final String _tmpReceiptName;
        _tmpReceiptName = _cursor.getString(_cursorIndexOfReceiptName);
        final String _tmpPaymentType;
        _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
        final String _tmpImageName;
        _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
        final String _tmpWoNo;
        _tmpWoNo = _cursor.getString(_cursorIndexOfWoNo);
        final JobReceipt _item;
        // Constructor order is amt, billsFileId, receiptName, paymentType, woNo, imageName: woNo
        // comes before imageName, the reverse of their column order, so swapping them would
        // silently exchange the two strings.
        _item = new JobReceipt(_tmpAmt,_tmpBillsFileId,_tmpReceiptName,_tmpPaymentType,_tmpWoNo,_tmpImageName);
        // idIncrement is not a constructor argument and is set afterwards; delete and update key
        // on this field, so a loaded receipt needs it to reach its own row.
        _item.idIncrement = _cursor.getInt(_cursorIndexOfIdIncrement);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor on normal return and on exceptions alike.
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<JobReceiptItem> getReceiptItems(String woNo) {
    // Same query as getByWoNo, but each JobReceiptItem gets only amt, billsFileId, receiptName and
    // paymentType through setters; idIncrement, imageName and woNo are selected yet not copied.
    final String _sql = "SELECT * FROM JobReceipt WHERE woNo=(?)ORDER BY idIncrement ASC";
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
      final int _cursorIndexOfAmt = androidx.room.b.b_2.a(_cursor, "amt");
      final int _cursorIndexOfBillsFileId = androidx.room.b.b_2.a(_cursor, "billsFileId");
      final int _cursorIndexOfReceiptName = androidx.room.b.b_2.a(_cursor, "receiptName");
      final int _cursorIndexOfPaymentType = androidx.room.b.b_2.a(_cursor, "paymentType");
      final List<JobReceiptItem> _result = new ArrayList<JobReceiptItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final JobReceiptItem _item;
        _item = new JobReceiptItem();
        final double _tmpAmt;
        _tmpAmt = _cursor.getDouble(_cursorIndexOfAmt);
        _item.setAmt(_tmpAmt);
        final int _tmpBillsFileId;
        _tmpBillsFileId = _cursor.getInt(_cursorIndexOfBillsFileId);
        _item.setBillsFileId(_tmpBillsFileId);
        final String _tmpReceiptName;
        _tmpReceiptName = _cursor.getString(_cursorIndexOfReceiptName);
        _item.setReceiptName(_tmpReceiptName);
        final String _tmpPaymentType;
        _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
        _item.setPaymentType(_tmpPaymentType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }
}
