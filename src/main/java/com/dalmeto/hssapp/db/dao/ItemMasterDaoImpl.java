/*
 * Maps ItemsMasters rows, keyed by itemId, to and from ItemMaster. Writes run through three
 * adapters (insert, update, delete), each inside its own transaction. bindItem supplies the three
 * column values that INSERT and UPDATE have in common. Reads go through query(), which both getAll
 * and findById use, and which always closes the cursor and releases the pooled statement.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalmeto.hssapp.db.entity.ItemMaster;

import java.util.ArrayList;
import java.util.List;

public final class ItemMasterDaoImpl implements ItemMasterDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ItemMaster> __insertionAdapterOfItemMaster;
    private final EntityDeletionOrUpdateAdapter<ItemMaster> __deletionAdapterOfItemMaster;
    private final EntityDeletionOrUpdateAdapter<ItemMaster> __updateAdapterOfItemMaster;

    public ItemMasterDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfItemMaster = new EntityInsertionAdapter<ItemMaster>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE turns a second insert of the same itemId into an overwrite.
                return "INSERT OR REPLACE INTO `ItemsMasters` (`itemId`,`itemName`,`itemDesc`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ItemMaster value) {
                bindItem(stmt, value);
            }
        };
        this.__deletionAdapterOfItemMaster = new EntityDeletionOrUpdateAdapter<ItemMaster>(__db) {
            @Override
            public String createQuery() {
                // Only itemId is bound, so other fields of the given ItemMaster do not affect
                // which row goes.
                return "DELETE FROM `ItemsMasters` WHERE `itemId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ItemMaster value) {
                stmt.bindLong(1, value.itemId);
            }
        };
        this.__updateAdapterOfItemMaster = new EntityDeletionOrUpdateAdapter<ItemMaster>(__db) {
            @Override
            public String createQuery() {
                // itemId is both set and used as the WHERE key. OR ABORT stops this statement on a
                // constraint conflict, and the exception rolls back the transaction.
                return "UPDATE OR ABORT `ItemsMasters` SET `itemId` = ?,`itemName` = ?,`itemDesc` = ? WHERE `itemId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ItemMaster value) {
                bindItem(stmt, value);
                // For itemId 12, positions 1 and 4 both receive 12, so only itemName and itemDesc
                // change.
                stmt.bindLong(4, value.itemId);
            }
        };
    }

    /**
     * Binds positions 1 to 3 in column order, writing SQL NULL for null strings.
     */
    private static void bindItem(SupportSQLiteStatement stmt, ItemMaster value) {
        stmt.bindLong(1, value.itemId);
        if (value.itemName == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.itemName);
        }
        if (value.itemDesc == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.itemDesc);
        }
    }

    @Override
    public void insertAll(final List<ItemMaster> items) {
        __db.beginTransaction();
        try {
            // All items go in one transaction: either the whole list is stored or, if an insert
            // throws, none is. An empty list changes nothing.
            __insertionAdapterOfItemMaster.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final ItemMaster item) {
        __db.beginTransaction();
        try {
            // If no row has this itemId, the UPDATE matches nothing and no error is raised.
            __updateAdapterOfItemMaster.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final ItemMaster item) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfItemMaster.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ItemMaster> getAll() {
        // No bind arguments, so the count is 0. The result is sorted by itemName.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM ItemsMasters ORDER BY itemName ASC", 0));
    }

    @Override
    public ItemMaster findById(final int itemId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ItemsMasters WHERE itemId = ?", 1);
        _statement.bindLong(1, itemId);
        final List<ItemMaster> _result = query(_statement);
        // Returns null when itemId is absent, else the first matching row.
        return _result.isEmpty() ? null : _result.get(0);
    }

    private List<ItemMaster> query(final RoomSQLiteQuery _statement) {
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indices are looked up once, before the loop. A column missing from SELECT *
            // makes this throw.
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
            final int _cursorIndexOfItemDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDesc");
            final List<ItemMaster> _result = new ArrayList<ItemMaster>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // NULL itemName or itemDesc columns come back as null strings.
                _result.add(new ItemMaster(_cursor.getInt(_cursorIndexOfItemId), _cursor.getString(_cursorIndexOfItemName),
                        _cursor.getString(_cursorIndexOfItemDesc)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
