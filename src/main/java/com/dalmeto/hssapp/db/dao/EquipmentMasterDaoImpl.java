/*
 * Reads and writes EquipmentMasters rows, where equipmentId identifies the row. The insert, update
 * and delete adapters each wrap their work in a transaction. bindEquipment fills the three column
 * positions that INSERT and UPDATE share. getAll and findById build a pooled query and pass it to
 * query(), which maps every cursor row to an EquipmentMaster and then closes the cursor and
 * releases the query.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalmeto.hssapp.db.entity.EquipmentMaster;

import java.util.ArrayList;
import java.util.List;

public final class EquipmentMasterDaoImpl implements EquipmentMasterDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<EquipmentMaster> __insertionAdapterOfEquipmentMaster;
    private final EntityDeletionOrUpdateAdapter<EquipmentMaster> __deletionAdapterOfEquipmentMaster;
    private final EntityDeletionOrUpdateAdapter<EquipmentMaster> __updateAdapterOfEquipmentMaster;

    public EquipmentMasterDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEquipmentMaster = new EntityInsertionAdapter<EquipmentMaster>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that inserting an equipmentId already present overwrites that
                // row instead of throwing.
                return "INSERT OR REPLACE INTO `EquipmentMasters` (`equipmentId`,`equipmentNo`,`desc`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EquipmentMaster value) {
                bindEquipment(stmt, value);
            }
        };
        // Deletion matches on equipmentId alone, so only that field of the passed object matters.
        this.__deletionAdapterOfEquipmentMaster = new EntityDeletionOrUpdateAdapter<EquipmentMaster>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `EquipmentMasters` WHERE `equipmentId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EquipmentMaster value) {
                stmt.bindLong(1, value.equipmentId);
            }
        };
        this.__updateAdapterOfEquipmentMaster = new EntityDeletionOrUpdateAdapter<EquipmentMaster>(__db) {
            @Override
            public String createQuery() {
                // The fourth placeholder is the WHERE key. OR ABORT makes a constraint conflict
                // abort this statement, and the exception undoes the surrounding transaction.
                return "UPDATE OR ABORT `EquipmentMasters` SET `equipmentId` = ?,`equipmentNo` = ?,`desc` = ? WHERE `equipmentId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EquipmentMaster value) {
                bindEquipment(stmt, value);
                // For equipmentId 5, positions 1 and 4 both get 5, so the row keeps its key while
                // equipmentNo and desc are overwritten.
                stmt.bindLong(4, value.equipmentId);
            }
        };
    }

    /**
     * Positions 1 to 3 match the column order of both the INSERT and the UPDATE. Null strings
     * become SQL NULL.
     */
    private static void bindEquipment(SupportSQLiteStatement stmt, EquipmentMaster value) {
        stmt.bindLong(1, value.equipmentId);
        if (value.equipmentNo == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.equipmentNo);
        }
        if (value.desc == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.desc);
        }
    }

    @Override
    public void insertAll(final List<EquipmentMaster> equipments) {
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failure on any element rolls back
            // all of them. An empty list writes nothing.
            __insertionAdapterOfEquipmentMaster.insert(equipments);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final EquipmentMaster equipment) {
        __db.beginTransaction();
        try {
            // The count of changed rows from handle() is discarded, so updating an equipmentId
            // with no row does nothing and reports nothing.
            __updateAdapterOfEquipmentMaster.handle(equipment);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final EquipmentMaster equipment) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfEquipmentMaster.handle(equipment);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<EquipmentMaster> getAll() {
        // The query has no parameters, hence 0. Rows come back sorted by equipmentNo.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM EquipmentMasters ORDER BY equipmentNo ASC", 0));
    }

    @Override
    public EquipmentMaster findById(final int equipmentId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EquipmentMasters WHERE equipmentId = ?", 1);
        _statement.bindLong(1, equipmentId);
        final List<EquipmentMaster> _result = query(_statement);
        // Returns null when no row has this equipmentId. Otherwise it returns the first row found.
        return _result.isEmpty() ? null : _result.get(0);
    }

    /**
     * The helper is shared by getAll and findById, and it owns the statement it is given: the
     * statement is always released here.
     */
    private List<EquipmentMaster> query(final RoomSQLiteQuery _statement) {
        final Cursor _cursor = __db.query(_statement);
        try {
            // getColumnIndexOrThrow throws if SELECT * no longer returns a column of this name.
            final int _cursorIndexOfEquipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentId");
            final int _cursorIndexOfEquipmentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentNo");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final List<EquipmentMaster> _result = new ArrayList<EquipmentMaster>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // getString returns null for a NULL column, so equipmentNo and desc may be null in
                // the result.
                _result.add(new EquipmentMaster(_cursor.getInt(_cursorIndexOfEquipmentId), _cursor.getString(_cursorIndexOfEquipmentNo),
                        _cursor.getString(_cursorIndexOfDesc)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
