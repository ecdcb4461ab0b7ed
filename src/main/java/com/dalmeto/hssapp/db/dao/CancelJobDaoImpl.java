/*
 * Writes CacheEntry2 objects into the CancelJob table and reads unsynced rows back as WoListItem
 * objects or as bare woNo strings, all through the one RoomDatabase passed in. Writes call e and
 * f, run one prepared statement, call h, then call g in a finally block. Reads close their cursor
 * in a finally block. The syncFlag column ties the methods together: both queries return only rows
 * where it is 0, and markSynced sets it to 1 so the row leaves both lists.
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

import com.dalmeto.hssapp.db.entity.CacheEntry2;
import com.dalmeto.hssapp.model.canceljob.WoListItem;

import java.util.ArrayList;
import java.util.List;

public final class CancelJobDaoImpl implements CancelJobDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<CacheEntry2> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<CacheEntry2> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<CacheEntry2> updateAdapter;
    /**
     * One reusable UPDATE statement; markSynced takes it, binds a woNo, runs it and gives it back.
     */
    private final SharedSQLiteStatement markSyncedStatement;

    public CancelJobDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                // Columns are filled by position, not by field name: key to woNo, version to
                // status, value to spokeTo, expiresAt to time, scope to reason and isDirty to
                // syncFlag.
                CacheEntry2 entity = (CacheEntry2) value;
                if (entity.key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.key);
                }

                statement.bindLong(2, entity.version);
                if (entity.value == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.value);
                }

                statement.bindLong(4, entity.expiresAt);
                if (entity.scope == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.scope);
                }

                // SQLite has no boolean type, so isDirty is stored as 1 or 0; a record inserted
                // with isDirty true already has syncFlag 1 and is excluded from getUnsynced and
                // getUnsyncedWoNos.
                statement.bindLong(6, entity.isDirty ? 1L : 0L);
            }

            @Override
            public final String a() {
                // On a clash with a unique or primary-key column the old row is deleted and this
                // one is inserted, so a repeat insert overwrites instead of failing.
                return "INSERT OR REPLACE INTO `CancelJob` (`woNo`,`status`,`spokeTo`,`time`,`reason`,`syncFlag`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                CacheEntry2 entity = (CacheEntry2) value;
                if (entity.key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.key);
                }

            }

            @Override
            public final String a() {
                return "DELETE FROM `CancelJob` WHERE `woNo` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                CacheEntry2 entity = (CacheEntry2) value;
                if (entity.key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.key);
                }

                statement.bindLong(2, entity.version);
                if (entity.value == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.value);
                }

                statement.bindLong(4, entity.expiresAt);
                if (entity.scope == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.scope);
                }

                statement.bindLong(6, entity.isDirty ? 1L : 0L);
                // Parameter 7 is the WHERE match; because it reuses key, the row is found by the
                // entity's own woNo.
                if (entity.key == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.key);
                }

            }

            @Override
            public final String a() {
                return "UPDATE OR ABORT `CancelJob` SET `woNo` = ?,`status` = ?,`spokeTo` = ?,`time` = ?,`reason` = ?,`syncFlag` = ? WHERE `woNo` = ?";
            }
        };
        this.markSyncedStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String a() {
                return "UPDATE CancelJob SET syncFlag =1 Where woNo=(?)";
            }
        };
    }

    @Override
    public final void insert(CacheEntry2 entity) {
        // h is reached only if the insert returns normally; g runs in the finally block on every
        // path, including a thrown insert.
        this.database.e();
        this.database.f();

        try {
            this.insertionAdapter.a(entity);
            this.database.h();
        } finally {
            this.database.g();
        }

    }

    @Override
    public final void markSynced(String key) {
        this.database.e();
        // The shared statement is taken before f and released in the finally block, so it goes
        // back even when execution throws.
        SupportSQLiteStatement _stmt = this.markSyncedStatement.b();
        // A null key is bound as SQL NULL, and woNo = NULL is never true, so markSynced(null)
        // updates no row.
        if (key == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, key);
        }

        this.database.f();

        try {
            _stmt.a();
            this.database.h();
        } finally {
            this.database.g();
            this.markSyncedStatement.release(_stmt);
        }

    }

    @Override
    public final List<WoListItem> getUnsynced() {
        // The 0 tells acquire that the query has no bound parameters; rows come back in ascending
        // woNo order.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM CancelJob Where syncFlag=0 ORDER BY woNo ASC", 0);
        this.database.e();
        Cursor _cursor = this.database.query(_sql);

        List<WoListItem> _result;
        try {
            // syncFlag is not read, because the WHERE clause already fixes it at 0 for every
            // returned row.
            int _cursorIndexOfWoNo = CursorUtil.a(_cursor, "woNo");
            int _cursorIndexOfStatus = CursorUtil.a(_cursor, "status");
            int _cursorIndexOfSpokeTo = CursorUtil.a(_cursor, "spokeTo");
            int _cursorIndexOfTime = CursorUtil.a(_cursor, "time");
            int _cursorIndexOfReason = CursorUtil.a(_cursor, "reason");
            // Sized to the row count so the list never grows; no matching rows gives an empty
            // list, not null.
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                WoListItem _item;
                _item = new WoListItem();
                _item.setWoNo(_cursor.getString(_cursorIndexOfWoNo));
                // status is read as an int and time as a long; these are the columns that insert
                // filled from version and expiresAt.
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item.setSpokeTo(_cursor.getString(_cursorIndexOfSpokeTo));
                _item.setTime(_cursor.getLong(_cursorIndexOfTime));
                _item.setReason(_cursor.getString(_cursorIndexOfReason));
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _sql.a();
        }

        return _result;
    }

    @Override
    public final List<String> getUnsyncedWoNos() {
        // There is no ORDER BY, so the order of these woNo strings is whatever SQLite returns and
        // need not match getUnsynced.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT woNo FROM CancelJob Where  syncFlag=0", 0);
        this.database.e();
        Cursor _cursor = this.database.query(_sql);

        List<String> _result;
        try {
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                String _item;
                // Index 0 is woNo, the only column selected.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _sql.a();
        }

        return _result;
    }
}
