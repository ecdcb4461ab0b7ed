/*
 * Reads and writes WorkStep objects in the MaterialsList table through Room, and the field names
 * do not match the column names: code goes to materialUm, title to materialDesc, displayName to
 * materialCode, dependencyIds to crewTypeIdList as JSON text, sequence to materialId and stage to
 * jobTypeId. The constructor builds one insert, one delete and one update adapter over the shared
 * database, and each write method runs one adapter inside its own transaction. The three read
 * methods bind a query, read cursor columns by name into new WorkStep objects, and then close the
 * cursor and release the pooled query in a finally block. The delete, the update and all three
 * lookups use sequence (materialId) as the key.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalmeto.hssapp.db.database.IntegerListConverter;
import com.dalmeto.hssapp.db.entity.WorkStep;

import java.util.ArrayList;
import java.util.List;

public final class MaterialsDaoImpl implements WorkItemDao {
    /**
     * Shared by the three adapters and the read queries; every write method opens and ends its
     * transaction on this object.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insertAll call, so its SQL is compiled
     * against the database only when it is first used.
     */
    private final EntityInsertionAdapter<WorkStep> __insertionAdapterOfWorkStep;

    private final EntityDeletionOrUpdateAdapter<WorkStep> __deletionAdapterOfWorkStep;

    private final EntityDeletionOrUpdateAdapter<WorkStep> __updateAdapterOfWorkStep;

    public MaterialsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWorkStep = new EntityInsertionAdapter<WorkStep>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means an incoming row that conflicts with a stored row deletes that
                // row and writes the new one, so insertAll works as an upsert. The six
                // placeholders are filled by bind below in this exact column order.
                return "INSERT OR REPLACE INTO `MaterialsList` (`materialUm`,`materialDesc`,`materialCode`,`crewTypeIdList`,`materialId`,`jobTypeId`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WorkStep value) {
                // Each nullable string goes through bindNull when it is null, so a missing code,
                // title or displayName is stored as SQL NULL and not as text.
                if (value.code == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.code);
                }
                if (value.title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.title);
                }
                if (value.displayName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.displayName);
                }
                // The integer list is stored in a single text column. IntegerListConverter turns
                // it into JSON, and a null result from the converter is stored as NULL.
                final String _tmp = IntegerListConverter.toJson(value.dependencyIds);
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                // sequence fills materialId, the column that the delete, the update and all
                // lookups match on. stage fills jobTypeId.
                stmt.bindLong(5, value.sequence);
                stmt.bindLong(6, value.stage);
            }
        };
        this.__deletionAdapterOfWorkStep = new EntityDeletionOrUpdateAdapter<WorkStep>(__db) {
            @Override
            public String createQuery() {
                // The row is found by materialId alone, so only the WorkStep's sequence matters
                // here and its other fields are ignored.
                return "DELETE FROM `MaterialsList` WHERE `materialId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WorkStep value) {
                stmt.bindLong(1, value.sequence);
            }
        };
        this.__updateAdapterOfWorkStep = new EntityDeletionOrUpdateAdapter<WorkStep>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw and fail the statement instead of
                // overwriting another row. Placeholder 7 is the key in the WHERE clause.
                return "UPDATE OR ABORT `MaterialsList` SET `materialUm` = ?,`materialDesc` = ?,`materialCode` = ?,`crewTypeIdList` = ?,`materialId` = ?,`jobTypeId` = ? WHERE `materialId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WorkStep value) {
                if (value.code == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.code);
                }
                if (value.title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.title);
                }
                if (value.displayName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.displayName);
                }
                final String _tmp = IntegerListConverter.toJson(value.dependencyIds);
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                stmt.bindLong(5, value.sequence);
                stmt.bindLong(6, value.stage);
                // The key is bound twice, once as the new materialId and once as the WHERE match.
                // An update therefore never moves a row to another key, and a WorkStep whose
                // sequence has no stored row changes nothing.
                stmt.bindLong(7, value.sequence);
            }
        };
    }

    @Override
    public void insertAll(final List<WorkStep> users) {
        // Room checks that no suspending transaction is active before it opens its own. The whole
        // list is written in one transaction, so if any row throws, setTransactionSuccessful is
        // skipped, endTransaction rolls back, and none of the rows from this call are kept.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfWorkStep.insert(users);
            // Marking success before endTransaction is what commits the transaction. Without this
            // call the inserts would be rolled back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Removes the given row through the deletion adapter.
    @Override
    public void delete(final WorkStep user) {
        // Uses the same transaction pattern as insertAll. handle binds the WorkStep's sequence and
        // runs the DELETE, and a sequence with no stored row deletes nothing without raising an
        // error.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfWorkStep.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Writes the given row through the update adapter.
    @Override
    public void update(final WorkStep user) {
        // handle runs the UPDATE OR ABORT statement. A constraint conflict throws out of handle,
        // which skips setTransactionSuccessful and rolls the transaction back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfWorkStep.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public WorkStep getById(final int id) {
        // Takes a query object from Room's pool with one argument slot. It is released in the
        // finally block so the pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MaterialsList Where materialId=(?)", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if a column is missing, so the code never reads the
            // wrong one.
            final int _cursorIndexOfMaterialUm = CursorUtil.getColumnIndexOrThrow(_cursor, "materialUm");
            final int _cursorIndexOfMaterialDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "materialDesc");
            final int _cursorIndexOfMaterialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "materialCode");
            final int _cursorIndexOfCrewTypeIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "crewTypeIdList");
            final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialId");
            final int _cursorIndexOfJobTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTypeId");
            final WorkStep _result;
            // Only the first row is read. If no row has the given id, the method returns null, so
            // callers must check for null.
            if (_cursor.moveToFirst()) {
                _result = new WorkStep();
                final String _tmpCode;
                // The column-to-field mapping here must match both bind methods above: materialUm
                // goes to code, materialDesc to title, and materialCode to displayName.
                _tmpCode = _cursor.getString(_cursorIndexOfMaterialUm);
                _result.code = _tmpCode;
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfMaterialDesc);
                _result.title = _tmpTitle;
                final String _tmpDisplayName;
                _tmpDisplayName = _cursor.getString(_cursorIndexOfMaterialCode);
                _result.displayName = _tmpDisplayName;
                final ArrayList<Integer> _tmpDependencyIds;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCrewTypeIdList);
                // The JSON text is turned back into a list. What a NULL column produces is decided
                // by IntegerListConverter.fromJson.
                _tmpDependencyIds = IntegerListConverter.fromJson(_tmp);
                _result.dependencyIds = _tmpDependencyIds;
                final int _tmpSequence;
                _tmpSequence = _cursor.getInt(_cursorIndexOfMaterialId);
                _result.sequence = _tmpSequence;
                final int _tmpStage;
                _tmpStage = _cursor.getInt(_cursorIndexOfJobTypeId);
                _result.stage = _tmpStage;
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
    public WorkStep fetchById(final int id) {
        // Runs the same query and the same row mapping as getById, and returns null when no row
        // matches.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MaterialsList Where materialId=(?)", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfMaterialUm = CursorUtil.getColumnIndexOrThrow(_cursor, "materialUm");
            final int _cursorIndexOfMaterialDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "materialDesc");
            final int _cursorIndexOfMaterialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "materialCode");
            final int _cursorIndexOfCrewTypeIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "crewTypeIdList");
            final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialId");
            final int _cursorIndexOfJobTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTypeId");
            final WorkStep _result;
            if (_cursor.moveToFirst()) {
                _result = new WorkStep();
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfMaterialUm);
                _result.code = _tmpCode;
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfMaterialDesc);
                _result.title = _tmpTitle;
                final String _tmpDisplayName;
                _tmpDisplayName = _cursor.getString(_cursorIndexOfMaterialCode);
                _result.displayName = _tmpDisplayName;
                final ArrayList<Integer> _tmpDependencyIds;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCrewTypeIdList);
                _tmpDependencyIds = IntegerListConverter.fromJson(_tmp);
                _result.dependencyIds = _tmpDependencyIds;
                final int _tmpSequence;
                _tmpSequence = _cursor.getInt(_cursorIndexOfMaterialId);
                _result.sequence = _tmpSequence;
                final int _tmpStage;
                _tmpStage = _cursor.getInt(_cursorIndexOfJobTypeId);
                _result.stage = _tmpStage;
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
    public List<WorkStep> fetchByIds(final List<Integer> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        // The IN list is built at run time with one placeholder per id. For example, ids [4, 9, 2]
        // give "materialId IN (?,?,?)", and an empty list gives "IN ()" with no arguments bound.
        _stringBuilder.append(" FROM  MaterialsList WHERE materialId IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Rows come back sorted by the materialCode column, which fills displayName. They do not
        // follow the order of the ids passed in.
        _stringBuilder.append(") ORDER BY materialCode   ASC");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the number of ids, so the pooled query has exactly one slot
        // per placeholder.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Integer _item : ids) {
            // A null id is bound as NULL, which matches no materialId under SQL comparison. A
            // repeated id still returns its row only once, because IN tests membership.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfMaterialUm = CursorUtil.getColumnIndexOrThrow(_cursor, "materialUm");
            final int _cursorIndexOfMaterialDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "materialDesc");
            final int _cursorIndexOfMaterialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "materialCode");
            final int _cursorIndexOfCrewTypeIdList = CursorUtil.getColumnIndexOrThrow(_cursor, "crewTypeIdList");
            final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialId");
            final int _cursorIndexOfJobTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTypeId");
            // The list is sized to the row count. An empty result gives an empty list, never null.
            final List<WorkStep> _result = new ArrayList<WorkStep>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WorkStep _item_1;
                _item_1 = new WorkStep();
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfMaterialUm);
                _item_1.code = _tmpCode;
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfMaterialDesc);
                _item_1.title = _tmpTitle;
                final String _tmpDisplayName;
                _tmpDisplayName = _cursor.getString(_cursorIndexOfMaterialCode);
                _item_1.displayName = _tmpDisplayName;
                final ArrayList<Integer> _tmpDependencyIds;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCrewTypeIdList);
                _tmpDependencyIds = IntegerListConverter.fromJson(_tmp);
                _item_1.dependencyIds = _tmpDependencyIds;
                final int _tmpSequence;
                _tmpSequence = _cursor.getInt(_cursorIndexOfMaterialId);
                _item_1.sequence = _tmpSequence;
                final int _tmpStage;
                _tmpStage = _cursor.getInt(_cursorIndexOfJobTypeId);
                _item_1.stage = _tmpStage;
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
