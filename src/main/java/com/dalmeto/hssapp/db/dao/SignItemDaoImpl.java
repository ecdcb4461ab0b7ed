/*
 * Stores DatabaseItem rows in the SignItems table and reads them back, either as DatabaseItem or
 * as SignsItemsItem. The constructor builds one insertion, one deletion and one update adapter
 * plus two shared DELETE statements on the same RoomDatabase, and the public methods reuse these
 * objects. Every write method calls __db in the same order: e(), then f(), then the work and h()
 * inside try, with g() in finally. Every read method builds a RoomSQLiteQuery for that call, walks
 * the cursor, and in finally closes the cursor and calls a() on the query. Each query filters by
 * woNo, and three of them return a single count.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalmeto.hssapp.db.entity.DatabaseItem;
import com.dalmeto.hssapp.model.workorderlist.SignsItemsItem;

import java.util.ArrayList;
import java.util.List;

public final class SignItemDaoImpl implements SignDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseItem> __insertionAdapterOfDatabaseItem;

  private final EntityDeletionOrUpdateAdapter<DatabaseItem> __deletionAdapterOfDatabaseItem;

  private final EntityDeletionOrUpdateAdapter<DatabaseItem> __updateAdapterOfDatabaseItem;

  /**
   * Its SQL has no WHERE clause, so running it clears the whole SignItems table for every woNo.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Its SQL removes every row whose woNo equals its one argument, however many signs that work
   * order has.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByWoNo;

  public SignItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseItem = new EntityInsertionAdapter<DatabaseItem>(__db) {
      @Override
      public String a() {
        // nullif(?, 0) sends an idIncrement of 0 to SQLite as NULL (0 gives NULL, 14 stays 14). OR
        // REPLACE makes a row that conflicts on a unique key be replaced instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `SignItems` (`idIncrement`,`comments`,`post`,`width`,`signId`,`id`,`actualQty`,`billable`,`height`,`woNo`,`selected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(SupportSQLiteStatement stmt, DatabaseItem value) {
        // Each position here follows the column list in the SQL above, from 1 for idIncrement to
        // 11 for selected. Reordering one side without the other puts values into the wrong
        // columns.
        stmt.a(1, value.idIncrement);
        // Only comments and woNo get a null check. Every other field is passed as it is.
        if (value.comments == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.comments);
        }
        stmt.a(3, value.post);
        stmt.a(4, value.width);
        stmt.a(5, value.signId);
        stmt.a(6, value.id);
        stmt.a(7, value.actualQty);
        // billable and selected are stored as 1 or 0 (true gives 1). The read methods turn them
        // back with != 0.
        final int _tmp = value.billable ? 1 : 0;
        stmt.a(8, _tmp);
        stmt.a(9, value.height);
        if (value.woNo == null) {
          stmt.a(10);
        } else {
          stmt.a(10, value.woNo);
        }
        final int _tmp_1 = value.selected ? 1 : 0;
        stmt.a(11, _tmp_1);
      }
    };
    this.__deletionAdapterOfDatabaseItem = new EntityDeletionOrUpdateAdapter<DatabaseItem>(__db) {
      @Override
      public String a() {
        // Only idIncrement identifies the row to delete. All other fields of the item are ignored.
        return "DELETE FROM `SignItems` WHERE `idIncrement` = ?";
      }

      @Override
      public void a(SupportSQLiteStatement stmt, DatabaseItem value) {
        stmt.a(1, value.idIncrement);
      }
    };
    this.__updateAdapterOfDatabaseItem = new EntityDeletionOrUpdateAdapter<DatabaseItem>(__db) {
      @Override
      public String a() {
        // The WHERE key is idIncrement, and position 12 gets the same value as the SET in position
        // 1, so the key never changes. An item whose idIncrement matches no row updates nothing.
        // OR ABORT ends the statement if a constraint is violated.
        return "UPDATE OR ABORT `SignItems` SET `idIncrement` = ?,`comments` = ?,`post` = ?,`width` = ?,`signId` = ?,`id` = ?,`actualQty` = ?,`billable` = ?,`height` = ?,`woNo` = ?,`selected` = ? WHERE `idIncrement` = ?";
      }

      @Override
      public void a(SupportSQLiteStatement stmt, DatabaseItem value) {
        stmt.a(1, value.idIncrement);
        if (value.comments == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.comments);
        }
        stmt.a(3, value.post);
        stmt.a(4, value.width);
        stmt.a(5, value.signId);
        stmt.a(6, value.id);
        stmt.a(7, value.actualQty);
        final int _tmp = value.billable ? 1 : 0;
        stmt.a(8, _tmp);
        stmt.a(9, value.height);
        if (value.woNo == null) {
          stmt.a(10);
        } else {
          stmt.a(10, value.woNo);
        }
        final int _tmp_1 = value.selected ? 1 : 0;
        stmt.a(11, _tmp_1);
        stmt.a(12, value.idIncrement);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM SignItems";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByWoNo = new SharedSQLiteStatement(__db) {
      @Override
      public String a() {
        final String _query = "DELETE FROM SignItems WHERE woNo = (?)";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DatabaseItem item) {
    // h() comes after the adapter call inside try, so it is reached only when the insert returns
    // normally. g() in finally runs in both cases.
    this.__db.e();
    this.__db.f();
    try {
      this.__insertionAdapterOfDatabaseItem.a(item);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  @Override
  public void insertAll(final List<DatabaseItem> items) {
    this.__db.e();
    this.__db.f();
    try {
      // The whole list goes through one adapter call inside a single f()/g() pair. If one item
      // throws, h() is skipped for the whole batch.
      this.__insertionAdapterOfDatabaseItem.a(items);
      this.__db.h();
    } finally {
      this.__db.g();
    }
  }

  @Override
  public void delete(final DatabaseItem item) {
    __db.e();
    __db.f();
    try {
      // The match is on idIncrement alone. Items returned by getSignsByWoNo carry the row's
      // idIncrement, so they can be passed here directly.
      __deletionAdapterOfDatabaseItem.a(item);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public void update(final DatabaseItem item) {
    __db.e();
    __db.f();
    try {
      __updateAdapterOfDatabaseItem.a(item);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteByWoNo(final String woNo) {
    __db.e();
    // The woNo argument is applied before f(). The statement taken from
    // __preparedStmtOfDeleteByWoNo is passed back to it in finally after g(), so this happens even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWoNo.b();
    if (woNo == null) {
      _stmt.a(1);
    } else {
      _stmt.a(1, woNo);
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
  public List<DatabaseItem> getSignsByWoNo(final String woNo) {
    // The ORDER BY puts rows with selected = 1 first, then sorts by signId. For example, rows
    // (signId 5, selected 0), (3, 1) and (9, 1) come back as 3, 9, 5.
    final String _sql = "SELECT * FROM SignItems Where woNo=(?) ORDER BY  selected=1 desc,signId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 1);
    if (woNo == null) {
      _statement.e[1] = 1;
    } else {
      _statement.a(1, woNo);
    }
    __db.e();
    final Cursor _cursor = __db.a(_statement);
    try {
      final int _cursorIndexOfIdIncrement = CursorUtil.a(_cursor, "idIncrement");
      final int _cursorIndexOfComments = CursorUtil.a(_cursor, "comments");
      final int _cursorIndexOfPost = CursorUtil.a(_cursor, "post");
      final int _cursorIndexOfWidth = CursorUtil.a(_cursor, "width");
      final int _cursorIndexOfSignId = CursorUtil.a(_cursor, "signId");
      final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
      final int _cursorIndexOfActualQty = CursorUtil.a(_cursor, "actualQty");
      final int _cursorIndexOfBillable = CursorUtil.a(_cursor, "billable");
      final int _cursorIndexOfHeight = CursorUtil.a(_cursor, "height");
      final int _cursorIndexOfWoNo = CursorUtil.a(_cursor, "woNo");
      final int _cursorIndexOfSelected = CursorUtil.a(_cursor, "selected");
      // Cursor.getCount() sizes the list so that it matches the row count.
      final List<DatabaseItem> _result = new ArrayList<DatabaseItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DatabaseItem _item;
        final String _tmpComments;
        _tmpComments = _cursor.getString(_cursorIndexOfComments);
        final int _tmpPost;
        _tmpPost = _cursor.getInt(_cursorIndexOfPost);
        final double _tmpWidth;
        _tmpWidth = _cursor.getDouble(_cursorIndexOfWidth);
        final int _tmpSignId;
        _tmpSignId = _cursor.getInt(_cursorIndexOfSignId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final double _tmpActualQty;
        _tmpActualQty = _cursor.getDouble(_cursorIndexOfActualQty);
        final boolean _tmpBillable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBillable);
        _tmpBillable = _tmp != 0;
        final double _tmpHeight;
        _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
        final String _tmpWoNo;
        _tmpWoNo = _cursor.getString(_cursorIndexOfWoNo);
        final boolean _tmpSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp_1 != 0;
        // The constructor takes no idIncrement, so the key is read from the row and assigned
        // separately. Without that assignment, delete and update would not find this row by its
        // key.
        _item = new DatabaseItem(_tmpComments, _tmpPost, _tmpWidth, _tmpSignId, _tmpId, _tmpActualQty, _tmpBillable, _tmpHeight, _tmpWoNo, _tmpSelected);
        final int _tmpIdIncrement;
        _tmpIdIncrement = _cursor.getInt(_cursorIndexOfIdIncrement);
        _item.idIncrement = _tmpIdIncrement;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public Integer countByWoNoAndSignId(final String woNo, final int signId) {
    // Counts rows that match both woNo and signId. For example, two rows for the same sign on one
    // work order give 2.
    final String _sql = "SELECT COUNT() FROM SignItems WHERE woNo=(?) AND signId=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 2);
    if (woNo == null) {
      _statement.e[1] = 1;
    } else {
      _statement.a(1, woNo);
    }
    int _argIndex = 2;
    // signId is the second placeholder. The first one is woNo, set above.
    _statement.a(_argIndex, signId);
    __db.e();
    final Cursor _cursor = __db.a(_statement);
    try {
      final Integer _result;
      // The result is null only when the cursor has no first row or the count column is NULL.
      // Otherwise it is the count as an Integer.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public List<SignsItemsItem> getSelectedSignItemsByWoNo(final String woNo) {
    // There is no ORDER BY, so unlike getSignsByWoNo the order of this list is not fixed by the
    // query. selected==1 matches only rows stored as exactly 1.
    final String _sql = "SELECT * FROM SignItems Where woNo=(?) And selected==1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 1);
    if (woNo == null) {
      _statement.e[1] = 1;
    } else {
      _statement.a(1, woNo);
    }
    __db.e();
    final Cursor _cursor = __db.a(_statement);
    try {
      // The idIncrement and woNo columns are not read, so the SignsItemsItem results carry neither
      // the row key nor the work order number.
      final int _cursorIndexOfComments = CursorUtil.a(_cursor, "comments");
      final int _cursorIndexOfPost = CursorUtil.a(_cursor, "post");
      final int _cursorIndexOfWidth = CursorUtil.a(_cursor, "width");
      final int _cursorIndexOfSignId = CursorUtil.a(_cursor, "signId");
      final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
      final int _cursorIndexOfActualQty = CursorUtil.a(_cursor, "actualQty");
      final int _cursorIndexOfBillable = CursorUtil.a(_cursor, "billable");
      final int _cursorIndexOfHeight = CursorUtil.a(_cursor, "height");
      final int _cursorIndexOfSelected = CursorUtil.a(_cursor, "selected");
      final List<SignsItemsItem> _result = new ArrayList<SignsItemsItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SignsItemsItem _item;
        // Unlike DatabaseItem, each SignsItemsItem is built empty and then filled through setters,
        // one column at a time.
        _item = new SignsItemsItem();
        final String _tmpComments;
        _tmpComments = _cursor.getString(_cursorIndexOfComments);
        _item.setComments(_tmpComments);
        final int _tmpPost;
        _tmpPost = _cursor.getInt(_cursorIndexOfPost);
        _item.setPost(_tmpPost);
        final double _tmpWidth;
        _tmpWidth = _cursor.getDouble(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final int _tmpSignId;
        _tmpSignId = _cursor.getInt(_cursorIndexOfSignId);
        _item.setSignId(_tmpSignId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final double _tmpActualQty;
        _tmpActualQty = _cursor.getDouble(_cursorIndexOfActualQty);
        _item.setActualQty(_tmpActualQty);
        final boolean _tmpBillable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBillable);
        _tmpBillable = _tmp != 0;
        _item.setBillable(_tmpBillable);
        final double _tmpHeight;
        _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final boolean _tmpSelected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
        _tmpSelected = _tmp_1 != 0;
        _item.setSelected(_tmpSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public Integer countSelectedByWoNo(final String woNo) {
    // Counts all rows for this woNo whose selected value is stored as 1, whatever their actualQty
    // is.
    final String _sql = "SELECT COUNT() FROM SignItems WHERE woNo=(?) And selected==1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 1);
    if (woNo == null) {
      _statement.e[1] = 1;
    } else {
      _statement.a(1, woNo);
    }
    __db.e();
    final Cursor _cursor = __db.a(_statement);
    try {
      final Integer _result;
      // As in the other counts, null comes back only when there is no first row or the value is
      // NULL.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  @Override
  public Integer countSelectedUnfilledByWoNo(final String woNo) {
    // Counts selected rows with actualQty = 0 for the given woNo. For
    // example, three selected rows with quantities 0, 2 and 0 give 2.
    final String _sql = "SELECT COUNT() FROM SignItems WHERE woNo=(?) And selected==1 And actualQty==0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 1);
    if (woNo == null) {
      _statement.e[1] = 1;
    } else {
      _statement.a(1, woNo);
    }
    __db.e();
    final Cursor _cursor = __db.a(_statement);
    try {
      // Returns null under the same conditions as the other count methods.
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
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
