/*
 * Stores WorkOrderAssignment objects in the ScreenList table through Room and reads the whole
 * table back. The binders pair scheduleId with screenId and note with screenName. They also turn
 * the techIds and equipmentIds integer lists into text with IntegerListConverter for the
 * readAccess and writeAccess columns, and getAll reverses the same pairs with fromJson. insertAll
 * writes a whole list in one transaction, and getAll returns every row sorted by screenId.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalmeto.hssapp.db.database.IntegerListConverter;
import com.dalmeto.hssapp.db.entity.WorkOrderAssignment;

import java.util.ArrayList;
import java.util.List;

public final class ScreenDaoImpl implements ScreenDao {
    /**
     * Database whose transactions and queries every method here uses.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<WorkOrderAssignment> __insertionAdapterOfWorkOrderAssignment;

    private final EntityDeletionOrUpdateAdapter<WorkOrderAssignment> __deletionAdapterOfWorkOrderAssignment;

    private final EntityDeletionOrUpdateAdapter<WorkOrderAssignment> __updateAdapterOfWorkOrderAssignment;

    public ScreenDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfWorkOrderAssignment = new EntityInsertionAdapter<WorkOrderAssignment>(database) {
            @Override
            public String createQuery() {
                // There is no nullif here, so scheduleId is stored as given, 0 included. OR
                // REPLACE lets a second assignment with the same screenId overwrite the first, so
                // within one insertAll list the later entry wins.
                return "INSERT OR REPLACE INTO `ScreenList` (`screenId`,`readAccess`,`screenName`,`writeAccess`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WorkOrderAssignment entity) {
                statement.bindLong(1, entity.scheduleId);
                // Each list is stored as the converter's string output; a null result is bound as
                // SQL NULL because bindString rejects null.
                final String _tmp = IntegerListConverter.toJson(entity.techIds);
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (entity.note == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.note);
                }
                final String _tmp_1 = IntegerListConverter.toJson(entity.equipmentIds);
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
            }
        };
        this.__deletionAdapterOfWorkOrderAssignment = new EntityDeletionOrUpdateAdapter<WorkOrderAssignment>(database) {
            @Override
            public String createQuery() {
                // Deletion is keyed on screenId, which is filled from scheduleId.
                return "DELETE FROM `ScreenList` WHERE `screenId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WorkOrderAssignment entity) {
                statement.bindLong(1, entity.scheduleId);
            }
        };
        this.__updateAdapterOfWorkOrderAssignment = new EntityDeletionOrUpdateAdapter<WorkOrderAssignment>(database) {
            @Override
            public String createQuery() {
                // scheduleId fills both the new screenId and the WHERE key, so the key stays put
                // while readAccess, screenName and writeAccess are overwritten.
                return "UPDATE OR ABORT `ScreenList` SET `screenId` = ?,`readAccess` = ?,`screenName` = ?,`writeAccess` = ? WHERE `screenId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WorkOrderAssignment entity) {
                statement.bindLong(1, entity.scheduleId);
                final String _tmp = IntegerListConverter.toJson(entity.techIds);
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (entity.note == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.note);
                }
                final String _tmp_1 = IntegerListConverter.toJson(entity.equipmentIds);
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                statement.bindLong(5, entity.scheduleId);
            }
        };
    }

    @Override
    public void insertAll(final List<WorkOrderAssignment> workOrderAssignments) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter inserts the elements one after another with a single compiled statement.
            // Because they share one transaction, an exception part way through rolls back every
            // row of the list, and an empty list commits an empty transaction.
            __insertionAdapterOfWorkOrderAssignment.insert(workOrderAssignments);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<WorkOrderAssignment> getAll() {
        // No arguments, so the query gets zero bind slots; rows are sorted by screenId, so 12, 3
        // and 7 come back as 3, 7, 12.
        final String _sql = "SELECT * FROM ScreenList ORDER BY screenId ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are resolved once before the loop; a missing column throws
            // IllegalArgumentException.
            final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenId");
            final int _cursorIndexOfTechIds = CursorUtil.getColumnIndexOrThrow(_cursor, "readAccess");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
            final int _cursorIndexOfEquipmentIds = CursorUtil.getColumnIndexOrThrow(_cursor, "writeAccess");
            final List<WorkOrderAssignment> _result = new ArrayList<WorkOrderAssignment>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WorkOrderAssignment _item;
                _item = new WorkOrderAssignment();
                // screenId is read with getInt straight into scheduleId.
                _item.scheduleId = _cursor.getInt(_cursorIndexOfScheduleId);
                final ArrayList<Integer> _tmpTechIds;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTechIds);
                // getString returns null for a NULL column, and that value is passed to fromJson
                // as is.
                _tmpTechIds = IntegerListConverter.fromJson(_tmp);
                _item.techIds = _tmpTechIds;
                final String _tmpNote;
                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                _item.note = _tmpNote;
                final ArrayList<Integer> _tmpEquipmentIds;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfEquipmentIds);
                _tmpEquipmentIds = IntegerListConverter.fromJson(_tmp_1);
                _item.equipmentIds = _tmpEquipmentIds;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor close and query release run even if a converter call throws during mapping.
            _cursor.close();
            _statement.release();
        }
    }
}
