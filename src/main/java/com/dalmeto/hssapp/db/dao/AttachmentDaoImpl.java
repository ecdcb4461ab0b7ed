/*
 * Stores and reads PendingUpload objects in the AttachmentList table through Room. The constructor
 * builds an insertion adapter, delete and update adapters keyed on idIncrement, and two shared
 * statements. insert and deleteByWoNo run these inside a transaction, while getByWoNo builds a
 * pooled query and maps each cursor row back into an object. The binders fix which field goes to
 * which column: retryCount to idIncrement, fileName to fileName, localPath to displayName,
 * createdAt to id and mimeType to woNo. getByWoNo reads the columns back through the same pairs.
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

import com.dalmeto.hssapp.db.entity.PendingUpload;

import java.util.ArrayList;
import java.util.List;

public final class AttachmentDaoImpl implements RecordDao {
    /**
     * Room database that holds the connection and transaction state shared by every adapter,
     * statement and query in this class.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PendingUpload> __insertionAdapterOfPendingUpload;

    private final EntityDeletionOrUpdateAdapter<PendingUpload> __deletionAdapterOfPendingUpload;

    private final EntityDeletionOrUpdateAdapter<PendingUpload> __updateAdapterOfPendingUpload;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllStatement;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByWoNoStatement;

    public AttachmentDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Built once and reused for every insert; Room compiles the SQL from createQuery, and bind
        // fills its five placeholders in column order.
        this.__insertionAdapterOfPendingUpload = new EntityInsertionAdapter<PendingUpload>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound 0 into NULL, so a PendingUpload with retryCount 0 is
                // inserted with a NULL idIncrement, while retryCount 7 is stored as 7. If that
                // column is an INTEGER PRIMARY KEY, SQLite assigns a new key for the NULL. OR
                // REPLACE deletes an existing row with the same key and writes the new one instead
                // of raising a conflict.
                return "INSERT OR REPLACE INTO `AttachmentList` (`idIncrement`,`fileName`,`displayName`,`id`,`woNo`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PendingUpload entity) {
                // Placeholder order must match the column list in the INSERT text; swapping two
                // binds would put values in the wrong columns without any error.
                statement.bindLong(1, entity.retryCount);
                // Strings are null-checked because bindString rejects null; a null field is stored
                // as SQL NULL.
                if (entity.fileName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.fileName);
                }
                if (entity.localPath == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.localPath);
                }
                statement.bindLong(4, entity.createdAt);
                if (entity.mimeType == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.mimeType);
                }
            }
        };
        this.__deletionAdapterOfPendingUpload = new EntityDeletionOrUpdateAdapter<PendingUpload>(database) {
            @Override
            public String createQuery() {
                // Matches the row whose idIncrement equals the entity's retryCount, so the entity
                // must carry the key it was stored under.
                return "DELETE FROM `AttachmentList` WHERE `idIncrement` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PendingUpload entity) {
                statement.bindLong(1, entity.retryCount);
            }
        };
        this.__updateAdapterOfPendingUpload = new EntityDeletionOrUpdateAdapter<PendingUpload>(database) {
            @Override
            public String createQuery() {
                // The sixth placeholder repeats retryCount as the WHERE key, so the key is
                // rewritten to its own value and only that row changes; OR ABORT makes a
                // constraint violation fail the statement with an exception.
                return "UPDATE OR ABORT `AttachmentList` SET `idIncrement` = ?,`fileName` = ?,`displayName` = ?,`id` = ?,`woNo` = ? WHERE `idIncrement` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PendingUpload entity) {
                statement.bindLong(1, entity.retryCount);
                if (entity.fileName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.fileName);
                }
                if (entity.localPath == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.localPath);
                }
                statement.bindLong(4, entity.createdAt);
                if (entity.mimeType == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.mimeType);
                }
                statement.bindLong(6, entity.retryCount);
            }
        };
        // Shared statements are compiled once and handed out by acquire; while one caller holds
        // the compiled copy, another caller gets a fresh statement.
        this.__preparedStmtOfDeleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AttachmentList";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByWoNoStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM AttachmentList WHERE woNo = (?)";
                return _query;
            }
        };
    }

    @Override
    public void insert(final PendingUpload def) {
        // Room's guard against running this blocking call inside a suspending transaction from
        // another thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs inside an explicit transaction so the row commits only once
            // setTransactionSuccessful is reached; an exception skips that call, and
            // endTransaction rolls the insert back.
            __insertionAdapterOfPendingUpload.insert(def);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The woNo argument is bound to the woNo column, so this deletes every row whose woNo equals
     * it; null matches nothing.
     */
    @Override
    public void deleteByWoNo(final String woNo) {
        __db.assertNotSuspendingTransaction();
        // Acquired before binding and released in finally after endTransaction, so the shared
        // statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWoNoStatement.acquire();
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
            __preparedStmtOfDeleteByWoNoStatement.release(_stmt);
        }
    }

    @Override
    public List<PendingUpload> getByWoNo(final String woNo) {
        // Ordering by id sorts rows by their stored createdAt values, so ids 30, 10 and 20 come
        // back as 10, 20, 30.
        final String _sql = "SELECT * FROM AttachmentList WHERE woNo=(?)ORDER BY id ASC";
        // Pooled query with one bind slot; it must go back to Room's pool after the cursor is
        // done, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null woNo binds NULL, and since woNo = NULL is never true in SQL, the result is an
        // empty list.
        if (woNo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, woNo);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // IllegalArgumentException rather than reading the wrong data.
            final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "idIncrement");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "woNo");
            // Presized to the row count, so adding rows never makes the list grow.
            final List<PendingUpload> _result = new ArrayList<PendingUpload>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                final String _tmpLocalPath;
                _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final String _tmpMimeType;
                _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                // displayName feeds localPath, id feeds createdAt and woNo feeds mimeType,
                // mirroring the insert binder.
                final PendingUpload _item = new PendingUpload(_tmpFileName,_tmpCreatedAt,_tmpMimeType,_tmpLocalPath);
                // idIncrement is not a constructor argument; it is read with getInt and assigned
                // after construction.
                _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool, and both steps run even
            // if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
