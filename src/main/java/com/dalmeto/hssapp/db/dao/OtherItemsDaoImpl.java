/*
 * Stores OtherItem rows in the OtherItems table through Room. Each row belongs to a woNo string
 * and holds an estimated quantity, an actual quantity and a selected flag. The constructor builds
 * an insert adapter, a delete adapter and an update adapter (the last two keyed on idIncrement),
 * plus shared statements that are acquired, bound and released on each call. Every write method
 * runs in its own transaction. The reads filter by woNo and either build OtherItem entities, fill
 * OtherItemsItem models through setters, or count selected rows, closing the cursor and releasing
 * the query in a finally block.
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

import com.dalmeto.hssapp.db.entity.OtherItem;
import com.dalmeto.hssapp.model.workorderlist.OtherItemsItem;

import java.util.ArrayList;
import java.util.List;

public final class OtherItemsDaoImpl implements OtherItemsDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<OtherItem> __insertionAdapterOfOtherItem;

    private final EntityDeletionOrUpdateAdapter<OtherItem> __deletionAdapterOfOtherItem;

    private final EntityDeletionOrUpdateAdapter<OtherItem> __updateAdapterOfOtherItem;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * One compiled UPDATE that sets a single row's actualQty. updateActualQty acquires it on each
     * call and must release it afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateActualQty;

    /**
     * One compiled DELETE that removes every row for a woNo. deleteByWoNo acquires and releases it
     * on each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByWoNo;

    public OtherItemsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOtherItem = new EntityInsertionAdapter<OtherItem>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an idIncrement of 0 as NULL, so an object whose key is still
                // 0 lets the database supply the key. Any other value is written as given: for
                // example, 7 is stored as 7 and, through OR REPLACE, overwrites a row it conflicts
                // with.
                return "INSERT OR REPLACE INTO `OtherItems` (`idIncrement`,`uom`,`woNo`,`estimatedQty`,`name`,`desc`,`id`,`itemId`,`actualQty`,`selected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OtherItem value) {
                stmt.bindLong(1, value.idIncrement);
                if (value.uom == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.uom);
                }
                if (value.woNo == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.woNo);
                }
                // Both quantities are bound as floating-point values. They are read back with
                // getDouble, so fractions such as 2.5 survive the round trip.
                stmt.bindDouble(4, value.estimatedQty);
                if (value.name == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.name);
                }
                if (value.desc == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.desc);
                }
                stmt.bindLong(7, value.id);
                stmt.bindLong(8, value.itemId);
                stmt.bindDouble(9, value.actualQty);
                final int _tmp;
                // The boolean is stored as 1 or 0. The filters below test selected==1, and the
                // reads treat any nonzero value as true.
                _tmp = value.selected ? 1 : 0;
                stmt.bindLong(10, _tmp);
            }
        };
        this.__deletionAdapterOfOtherItem = new EntityDeletionOrUpdateAdapter<OtherItem>(__db) {
            @Override
            public String createQuery() {
                // The row is found by idIncrement alone, so the object passed in must carry the
                // stored key, such as one returned by getItemsByWoNo.
                return "DELETE FROM `OtherItems` WHERE `idIncrement` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OtherItem value) {
                stmt.bindLong(1, value.idIncrement);
            }
        };
        this.__updateAdapterOfOtherItem = new EntityDeletionOrUpdateAdapter<OtherItem>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw instead of replacing another row.
                // Placeholder 11 is the key in the WHERE clause.
                return "UPDATE OR ABORT `OtherItems` SET `idIncrement` = ?,`uom` = ?,`woNo` = ?,`estimatedQty` = ?,`name` = ?,`desc` = ?,`id` = ?,`itemId` = ?,`actualQty` = ?,`selected` = ? WHERE `idIncrement` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OtherItem value) {
                stmt.bindLong(1, value.idIncrement);
                if (value.uom == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.uom);
                }
                if (value.woNo == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.woNo);
                }
                stmt.bindDouble(4, value.estimatedQty);
                if (value.name == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.name);
                }
                if (value.desc == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.desc);
                }
                stmt.bindLong(7, value.id);
                stmt.bindLong(8, value.itemId);
                stmt.bindDouble(9, value.actualQty);
                final int _tmp;
                _tmp = value.selected ? 1 : 0;
                stmt.bindLong(10, _tmp);
                // idIncrement is bound both as the new value and as the WHERE key, so an update
                // never changes a row's key. An object whose key has no stored row updates
                // nothing.
                stmt.bindLong(11, value.idIncrement);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM OtherItems";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateActualQty = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE OtherItems SET actualQty=(?) WHERE woNo = (?) And idIncrement=(?)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByWoNo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM OtherItems WHERE woNo = (?)";
                return _query;
            }
        };
    }

    @Override
    public void insert(final OtherItem obj) {
        // Checks that no suspending transaction is active, then wraps the single insert in a
        // transaction. It commits only when setTransactionSuccessful runs before endTransaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfOtherItem.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<OtherItem> obj) {
        // The whole list goes into one transaction, so if any item fails, the items already
        // written by this call are rolled back too.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfOtherItem.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final OtherItem obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An object whose idIncrement has no stored row deletes nothing and raises no error.
            __deletionAdapterOfOtherItem.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final OtherItem obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A conflict under OR ABORT throws out of handle, which skips the commit and rolls the
            // transaction back.
            __updateAdapterOfOtherItem.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateActualQty(final String woNo, final int idIncrement, final double actualQty) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before binding and released in the finally block after
        // endTransaction. It goes back to the holder even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateActualQty.acquire();
        int _argIndex = 1;
        // Placeholders follow the SQL text, not the parameter order: actualQty is 1, woNo is 2,
        // idIncrement is 3. For example, updateActualQty("W1", 5, 2.5) sets actualQty to 2.5 only
        // on the row with woNo W1 and idIncrement 5.
        _stmt.bindDouble(_argIndex, actualQty);
        _argIndex = 2;
        // A null woNo binds NULL, and "woNo = NULL" is never true in SQL, so no row is updated.
        if (woNo == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, woNo);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, idIncrement);
        __db.beginTransaction();
        try {
            // The number of affected rows is discarded. A woNo and idIncrement pair that matches
            // no row leaves the table unchanged without any error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateActualQty.release(_stmt);
        }
    }

    @Override
    public void deleteByWoNo(final String woNo) {
        __db.assertNotSuspendingTransaction();
        // Removes every row of the work order with one statement. As in updateActualQty, a null
        // woNo matches nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWoNo.acquire();
        int _argIndex = 1;
        if (woNo == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, woNo);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByWoNo.release(_stmt);
        }
    }

    @Override
    public List<OtherItem> getItemsByWoNo(final String woNo) {
        // Selected rows come first, because "selected=1" evaluates to 1 for them and 0 for the
        // others and is sorted descending; ties are broken by idIncrement ascending. For example,
        // keys 1 (unselected), 2 (selected) and 3 (unselected) come back as 2, 1, 3.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OtherItems Where woNo=(?) ORDER BY selected=1 desc,idIncrement ASC", 1);
        int _argIndex = 1;
        if (woNo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, woNo);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are resolved by name once per call, and getColumnIndexOrThrow
            // throws if any of the ten columns is missing.
            final int _cursorIndexOfIdIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "idIncrement");
            final int _cursorIndexOfUom = CursorUtil.getColumnIndexOrThrow(_cursor, "uom");
            final int _cursorIndexOfWoNo = CursorUtil.getColumnIndexOrThrow(_cursor, "woNo");
            final int _cursorIndexOfEstimatedQty = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedQty");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            final int _cursorIndexOfActualQty = CursorUtil.getColumnIndexOrThrow(_cursor, "actualQty");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
            final List<OtherItem> _result = new ArrayList<OtherItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpUom;
                _tmpUom = _cursor.getString(_cursorIndexOfUom);
                final String _tmpWoNo;
                _tmpWoNo = _cursor.getString(_cursorIndexOfWoNo);
                final double _tmpEstimatedQty;
                _tmpEstimatedQty = _cursor.getDouble(_cursorIndexOfEstimatedQty);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpDesc;
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpItemId;
                _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
                final double _tmpActualQty;
                _tmpActualQty = _cursor.getDouble(_cursorIndexOfActualQty);
                final boolean _tmpSelected;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSelected);
                // Any nonzero stored value is read as true.
                _tmpSelected = _tmp != 0;
                final OtherItem _item;
                // The arguments follow the constructor's parameter order, in which actualQty comes
                // before itemId, not the table's column order.
                _item = new OtherItem(_tmpUom, _tmpWoNo, _tmpEstimatedQty, _tmpName, _tmpDesc, _tmpId, _tmpActualQty, _tmpItemId, _tmpSelected);
                final int _tmpIdIncrement;
                // idIncrement is not a constructor argument, so it is set afterwards. Without this
                // step, delete and update calls on the returned objects would not use the stored
                // key.
                _tmpIdIncrement = _cursor.getInt(_cursorIndexOfIdIncrement);
                _item.idIncrement = _tmpIdIncrement;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<OtherItemsItem> getSelectedItems(final String woNo) {
        // Returns only the selected rows, mapped into OtherItemsItem models. The query has no
        // ORDER BY, so the order is not guaranteed. woNo and idIncrement are not copied into the
        // models.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OtherItems Where woNo=(?) And selected==1", 1);
        int _argIndex = 1;
        if (woNo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, woNo);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUom = CursorUtil.getColumnIndexOrThrow(_cursor, "uom");
            final int _cursorIndexOfEstimatedQty = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedQty");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            final int _cursorIndexOfActualQty = CursorUtil.getColumnIndexOrThrow(_cursor, "actualQty");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
            final List<OtherItemsItem> _result = new ArrayList<OtherItemsItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OtherItemsItem _item;
                _item = new OtherItemsItem();
                final String _tmpUom;
                _tmpUom = _cursor.getString(_cursorIndexOfUom);
                _item.setUom(_tmpUom);
                final double _tmpEstimatedQty;
                _tmpEstimatedQty = _cursor.getDouble(_cursorIndexOfEstimatedQty);
                _item.setEstimatedQty(_tmpEstimatedQty);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpDesc;
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                _item.setDesc(_tmpDesc);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpItemId;
                _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
                _item.setItemId(_tmpItemId);
                final double _tmpActualQty;
                _tmpActualQty = _cursor.getDouble(_cursorIndexOfActualQty);
                _item.setActualQty(_tmpActualQty);
                final boolean _tmpSelected;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSelected);
                _tmpSelected = _tmp != 0;
                // Because the query filters on selected==1, this value is true for every returned
                // item.
                _item.setSelected(_tmpSelected);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Integer countSelected(final String woNo) {
        // COUNT() with no GROUP BY returns one non-null row, so a work order with no selected rows
        // returns 0, not null. The null branches only apply to an empty or NULL result.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT() FROM OtherItems WHERE woNo=(?) And selected==1", 1);
        int _argIndex = 1;
        if (woNo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, woNo);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final Integer _result;
            if (_cursor.moveToFirst()) {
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
            _statement.release();
        }
    }

    @Override
    public Integer countUnfilledSelected(final String woNo) {
        // Counts selected rows whose actualQty is still zero. 0.0 compares equal to 0, so for
        // example actualQty 0.0 is counted and 0.5 is not.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT() FROM OtherItems WHERE woNo=(?) And selected==1 And actualQty==0", 1);
        int _argIndex = 1;
        if (woNo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, woNo);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final Integer _result;
            if (_cursor.moveToFirst()) {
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
            _statement.release();
        }
    }
}
