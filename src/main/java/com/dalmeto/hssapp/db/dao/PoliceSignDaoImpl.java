/*
 * Persists PoliceSignEntity rows in the PoliceSign table through Room and reads them back either
 * as entities or as PoliceSign models. Writes go through adapters built in the constructor or
 * through shared statements. The insert, delete and update adapters are keyed on idIncrement, and
 * updateFileId and deleteByWoNo use the shared statements. Each write is wrapped in a begin,
 * mark-successful, end sequence, so a failure rolls it back. Both readers run the same woNo query
 * ordered by idIncrement: getSigns fills every entity field, while getPoliceSigns copies only
 * fileId, the two names and the two times into setter-built objects.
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

import com.dalmeto.hssapp.db.entity.PoliceSignEntity;
import com.dalmeto.hssapp.model.workorderlist.PoliceSign;

import java.util.ArrayList;
import java.util.List;

public final class PoliceSignDaoImpl implements PoliceSignDao {
    /**
     * Shared Room database; every adapter, statement and query here runs against it and its
     * transaction state.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PoliceSignEntity> __insertionAdapterOfPoliceSignEntity;

    private final EntityDeletionOrUpdateAdapter<PoliceSignEntity> __deletionAdapterOfPoliceSignEntity;

    private final EntityDeletionOrUpdateAdapter<PoliceSignEntity> __updateAdapterOfPoliceSignEntity;

    /**
     * Compiled UPDATE reused by updateFileId; it is acquired and released on each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFileIdStatement;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllStatement;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByWoNoStatement;

    public PoliceSignDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfPoliceSignEntity = new EntityInsertionAdapter<PoliceSignEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores a NULL idIncrement when the entity's idIncrement is 0, so
                // SQLite picks the key if the column is an INTEGER PRIMARY KEY. A nonzero
                // idIncrement is written as given, and OR REPLACE then overwrites any existing row
                // with that key.
                return "INSERT OR REPLACE INTO `PoliceSign` (`idIncrement`,`woNo`,`fileId`,`policeName`,`agencyName`,`fromTime`,`toTime`,`signatureImageName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PoliceSignEntity entity) {
                // Eight placeholders are filled in the INSERT's column order. fileId, fromTime and
                // toTime are bound directly as longs, while the strings go through a null check
                // because bindString rejects null.
                statement.bindLong(1, entity.idIncrement);
                if (entity.woNo == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.woNo);
                }
                statement.bindLong(3, entity.fileId);
                if (entity.policeName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.policeName);
                }
                if (entity.agencyName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.agencyName);
                }
                statement.bindLong(6, entity.fromTime);
                statement.bindLong(7, entity.toTime);
                if (entity.signatureImageName == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.signatureImageName);
                }
            }
        };
        this.__deletionAdapterOfPoliceSignEntity = new EntityDeletionOrUpdateAdapter<PoliceSignEntity>(database) {
            @Override
            public String createQuery() {
                // Matches only on idIncrement, so an entity whose idIncrement matches no stored
                // row deletes nothing.
                return "DELETE FROM `PoliceSign` WHERE `idIncrement` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PoliceSignEntity entity) {
                statement.bindLong(1, entity.idIncrement);
            }
        };
        this.__updateAdapterOfPoliceSignEntity = new EntityDeletionOrUpdateAdapter<PoliceSignEntity>(database) {
            @Override
            public String createQuery() {
                // Every column of the matched row is overwritten, so a null string or zero number
                // on the entity replaces the stored value.
                return "UPDATE OR ABORT `PoliceSign` SET `idIncrement` = ?,`woNo` = ?,`fileId` = ?,`policeName` = ?,`agencyName` = ?,`fromTime` = ?,`toTime` = ?,`signatureImageName` = ? WHERE `idIncrement` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PoliceSignEntity entity) {
                statement.bindLong(1, entity.idIncrement);
                if (entity.woNo == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.woNo);
                }
                statement.bindLong(3, entity.fileId);
                if (entity.policeName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.policeName);
                }
                if (entity.agencyName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.agencyName);
                }
                statement.bindLong(6, entity.fromTime);
                statement.bindLong(7, entity.toTime);
                if (entity.signatureImageName == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.signatureImageName);
                }
                // Same idIncrement as placeholder 1, so the row is found by its current key and
                // the key itself stays unchanged.
                statement.bindLong(9, entity.idIncrement);
            }
        };
        this.__preparedStmtOfUpdateFileIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Every row with the given signatureImageName gets the new fileId; if several
                // signs share that name, all of them change.
                final String _query = "UPDATE PoliceSign SET fileId = (?) WHERE signatureImageName = (?);";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PoliceSign";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByWoNoStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PoliceSign WHERE woNo = (?)";
                return _query;
            }
        };
    }

    @Override
    public void insert(final PoliceSignEntity sign) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter compiles and runs the INSERT; the surrounding transaction commits only
            // if the insert returns normally.
            __insertionAdapterOfPoliceSignEntity.insert(sign);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final PoliceSignEntity sign) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds idIncrement and runs the DELETE; if it throws, setTransactionSuccessful
            // is skipped and endTransaction rolls back.
            __deletionAdapterOfPoliceSignEntity.handle(sign);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final PoliceSignEntity sign) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfPoliceSignEntity.handle(sign);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateFileId(final String signatureImageName, final int fileId) {
        __db.assertNotSuspendingTransaction();
        // Acquired before binding and released in finally after endTransaction, so the shared
        // statement comes back even when the update fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileIdStatement.acquire();
        int _argIndex = 1;
        // Placeholder 1 is fileId and placeholder 2 is the name, following their order in the SQL
        // text; the int fileId is widened to long for bindLong.
        _stmt.bindLong(_argIndex, fileId);
        _argIndex = 2;
        // A null name binds NULL, which equals no row, so the call updates nothing.
        if (signatureImageName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, signatureImageName);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateFileIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByWoNo(final String woNo) {
        // Removes every sign row for the work order; a null woNo binds NULL and deletes nothing.
        __db.assertNotSuspendingTransaction();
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
    public List<PoliceSignEntity> getSigns(final String woNo) {
        // Signs come back in key order, so keys 5, 2 and 9 are returned as 2, 5, 9; a null woNo
        // gives an empty list.
        final String _sql = "SELECT * FROM PoliceSign WHERE woNo=(?)ORDER BY idIncrement ASC";
        // Pooled one-argument query; it is released in the finally block after the cursor is
        // closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (woNo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, woNo);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            // Indexes for all eight columns are resolved once before the loop; a missing column
            // throws instead of mapping wrong data.
            final int _cursorIndexOfIdIncrement = CursorUtil.getColumnIndexOrThrow(_cursor, "idIncrement");
            final int _cursorIndexOfWoNo = CursorUtil.getColumnIndexOrThrow(_cursor, "woNo");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfPoliceName = CursorUtil.getColumnIndexOrThrow(_cursor, "policeName");
            final int _cursorIndexOfAgencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyName");
            final int _cursorIndexOfFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTime");
            final int _cursorIndexOfToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toTime");
            final int _cursorIndexOfSignatureImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureImageName");
            final List<PoliceSignEntity> _result = new ArrayList<PoliceSignEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpWoNo;
                _tmpWoNo = _cursor.getString(_cursorIndexOfWoNo);
                final int _tmpFileId;
                _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                final String _tmpPoliceName;
                _tmpPoliceName = _cursor.getString(_cursorIndexOfPoliceName);
                final String _tmpAgencyName;
                _tmpAgencyName = _cursor.getString(_cursorIndexOfAgencyName);
                final long _tmpFromTime;
                _tmpFromTime = _cursor.getLong(_cursorIndexOfFromTime);
                final long _tmpToTime;
                _tmpToTime = _cursor.getLong(_cursorIndexOfToTime);
                final String _tmpSignatureImageName;
                _tmpSignatureImageName = _cursor.getString(_cursorIndexOfSignatureImageName);
                // The constructor receives every column except idIncrement, which is read with
                // getInt and assigned right after.
                final PoliceSignEntity _item = new PoliceSignEntity(_tmpWoNo,_tmpFileId,_tmpPoliceName,_tmpAgencyName,_tmpFromTime,_tmpToTime,_tmpSignatureImageName);
                _item.idIncrement = _cursor.getInt(_cursorIndexOfIdIncrement);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<PoliceSign> getPoliceSigns(final String woNo) {
        // Same query and order as getSigns, but only fileId, policeName, agencyName, fromTime and
        // toTime are mapped; the remaining selected columns are not read.
        final String _sql = "SELECT * FROM PoliceSign WHERE woNo=(?)ORDER BY idIncrement ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (woNo == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, woNo);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfPoliceName = CursorUtil.getColumnIndexOrThrow(_cursor, "policeName");
            final int _cursorIndexOfAgencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "agencyName");
            final int _cursorIndexOfFromTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTime");
            final int _cursorIndexOfToTime = CursorUtil.getColumnIndexOrThrow(_cursor, "toTime");
            final List<PoliceSign> _result = new ArrayList<PoliceSign>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PoliceSign _item;
                // Each PoliceSign starts empty and is filled through setters, one column at a
                // time.
                _item = new PoliceSign();
                final int _tmpFileId;
                _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                _item.setFileId(_tmpFileId);
                final String _tmpPoliceName;
                _tmpPoliceName = _cursor.getString(_cursorIndexOfPoliceName);
                _item.setPoliceName(_tmpPoliceName);
                final String _tmpAgencyName;
                _tmpAgencyName = _cursor.getString(_cursorIndexOfAgencyName);
                _item.setAgencyName(_tmpAgencyName);
                // fromTime is stored with bindLong but read here with getString, so SQLite returns
                // the integer as decimal text: a stored 1330 becomes "1330", and a NULL column
                // yields null.
                final String _tmpFromTime;
                _tmpFromTime = _cursor.getString(_cursorIndexOfFromTime);
                _item.setFromTime(_tmpFromTime);
                final String _tmpToTime;
                _tmpToTime = _cursor.getString(_cursorIndexOfToTime);
                _item.setToTime(_tmpToTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and returns the query to Room's pool whether mapping finished or
            // threw.
            _cursor.close();
            _statement.release();
        }
    }
}
