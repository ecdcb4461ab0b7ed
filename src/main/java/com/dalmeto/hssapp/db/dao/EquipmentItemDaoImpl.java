/*
 * Stores and reads links between equipment and items of a work order in the EquipmentItems table,
 * using TextRange as the row type. Each insert goes through one insertion adapter inside its own
 * transaction. The two deletes each take a shared prepared statement, bind its parameters, and
 * hand it to execute(), which runs it in a transaction and gives it back. getEquipmentIds binds
 * its own query and collects the equipmentId column in ascending idIncrement order.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalmeto.hssapp.db.entity.TextRange;

import java.util.ArrayList;

public final class EquipmentItemDaoImpl implements EquipmentItemDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<TextRange> __insertionAdapterOfTextRange;
    private final SharedSQLiteStatement __preparedStmtOfDeleteEquipments;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByWoNo;

    public EquipmentItemDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTextRange = new EntityInsertionAdapter<TextRange>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL instead of 0 when a TextRange still has id 0. OR REPLACE
                // makes a row that conflicts on a unique key replace the old row instead of
                // failing.
                return "INSERT OR REPLACE INTO `EquipmentItems` (`idIncrement`,`equipmentId`,`itemId`,`woNo`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TextRange value) {
                // Positions follow the column list: id goes to idIncrement, startIndex to
                // equipmentId, endIndex to itemId and text to woNo. For example, startIndex 7 and
                // endIndex 3 store equipment 7 against item 3.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.startIndex);
                stmt.bindLong(3, value.endIndex);
                // A null text is bound as SQL NULL, because bindString is not given null.
                if (value.text == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.text);
                }
            }
        };
        // A SharedSQLiteStatement compiles its SQL once and lends the statement out through
        // acquire(). Each acquire must be matched by release(), which execute() does.
        this.__preparedStmtOfDeleteEquipments = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM EquipmentItems WHERE woNo = ? AND itemId = ?";
            }
        };
        this.__preparedStmtOfDeleteByWoNo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM EquipmentItems WHERE woNo = ?";
            }
        };
    }

    @Override
    public void insert(final TextRange equipmentItem) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfTextRange.insert(equipmentItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteEquipments(final String woNo, final int itemId) {
        // Binding happens on the acquired statement, so the release in execute() must follow even
        // if binding or execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEquipments.acquire();
        _stmt.bindString(1, woNo);
        _stmt.bindLong(2, itemId);
        execute(__preparedStmtOfDeleteEquipments, _stmt);
    }

    @Override
    public void deleteByWoNo(final String woNo) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWoNo.acquire();
        _stmt.bindString(1, woNo);
        execute(__preparedStmtOfDeleteByWoNo, _stmt);
    }

    /**
     * Runs one UPDATE or DELETE statement in a transaction. When the statement throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back. The release sits in
     * finally after endTransaction, so the shared statement is always returned.
     */
    private void execute(final SharedSQLiteStatement shared, final SupportSQLiteStatement _stmt) {
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            shared.release(_stmt);
        }
    }

    @Override
    public ArrayList<Integer> getEquipmentIds(final String woNo, final int itemId) {
        // The 2 is the count of bind arguments, matching the two ? placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT equipmentId FROM EquipmentItems WHERE woNo = ? AND itemId = ? ORDER BY idIncrement ASC", 2);
        _statement.bindString(1, woNo);
        _statement.bindLong(2, itemId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final ArrayList<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Column 0 is the only column selected, equipmentId. A woNo and itemId with no
                // rows yield an empty list, not null.
                _result.add(_cursor.getInt(0));
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when reading fails.
            _cursor.close();
            _statement.release();
        }
    }
}
