/*
 * Stores JobTask objects in the CompanyList table, reads them back filtered by typeId, and can
 * empty the table. Fields map to columns by position rather than by name, and getByType applies
 * the inverse mapping, so a JobTask written by insert is rebuilt with the same field values.
 * Writes call e and f, run one statement, call h, and call g in a finally block; the query closes
 * its cursor in a finally block.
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

import com.dalmeto.hssapp.db.entity.JobTask;

import java.util.ArrayList;
import java.util.List;

public final class CompanyListDaoImpl implements CompanyListDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<JobTask> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<JobTask> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<JobTask> updateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public CompanyListDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                // Column mapping by position: woNumber to notes, jobName to name, priority to
                // typeId, sequence to id, isCompleted to preferred, remarks to contactNo.
                JobTask entity = (JobTask) value;
                if (entity.woNumber == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.woNumber);
                }
                if (entity.jobName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.jobName);
                }
                statement.bindLong(3, entity.priority);
                statement.bindLong(4, entity.sequence);
                // Stored as 1 or 0 because SQLite has no boolean type.
                statement.bindLong(5, entity.isCompleted ? 1L : 0L);
                if (entity.remarks == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.remarks);
                }
            }

            @Override
            public final String a() {
                // A row clashing on a unique or primary-key column is replaced, so a repeat insert
                // overwrites instead of failing.
                return "INSERT OR REPLACE INTO `CompanyList` (`notes`,`name`,`typeId`,`id`,`preferred`,`contactNo`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                JobTask entity = (JobTask) value;
                // The id column holds sequence, so deletes and updates locate a row by the
                // entity's sequence.
                statement.bindLong(1, entity.sequence);
            }

            @Override
            public final String a() {
                return "DELETE FROM `CompanyList` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                JobTask entity = (JobTask) value;
                if (entity.woNumber == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.woNumber);
                }
                if (entity.jobName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.jobName);
                }
                statement.bindLong(3, entity.priority);
                statement.bindLong(4, entity.sequence);
                statement.bindLong(5, entity.isCompleted ? 1L : 0L);
                if (entity.remarks == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.remarks);
                }
                // Parameter 7 repeats sequence as the WHERE match.
                statement.bindLong(7, entity.sequence);
            }

            @Override
            public final String a() {
                return "UPDATE OR ABORT `CompanyList` SET `notes` = ?,`name` = ?,`typeId` = ?,`id` = ?,`preferred` = ?,`contactNo` = ? WHERE `id` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String a() {
                // With no WHERE clause, every row of CompanyList is removed.
                return "DELETE FROM CompanyList";
            }
        };
    }

    @Override
    public final void insert(JobTask entity) {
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
    public final void deleteAll() {
        // The shared statement is taken before f and released in finally; on an empty table
        // nothing is deleted and the call still completes.
        this.database.e();
        SupportSQLiteStatement _stmt = this.deleteAllStatement.b();
        this.database.f();
        try {
            _stmt.a();
            this.database.h();
        } finally {
            this.database.g();
            this.deleteAllStatement.release(_stmt);
        }
    }


    @Override
    public final List<JobTask> getByType(int typeId) {
        // typeId holds the priority that insert bound, so getByType(3) returns the tasks inserted
        // with priority 3, sorted by the name column, which holds jobName.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM CompanyList where typeId=(?)ORDER BY name ASC", 1);
        // Bound as a long; a primitive int has no null case.
        _sql.bindLong(1, typeId);
        this.database.e();
        Cursor _cursor = this.database.query(_sql);

        List<JobTask> _result;
        try {
            int _cursorIndexOfNotes = CursorUtil.a(_cursor, "notes");
            int _cursorIndexOfName = CursorUtil.a(_cursor, "name");
            int _cursorIndexOfTypeId = CursorUtil.a(_cursor, "typeId");
            int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
            int _cursorIndexOfPreferred = CursorUtil.a(_cursor, "preferred");
            int _cursorIndexOfContactNo = CursorUtil.a(_cursor, "contactNo");
            // Presized to the row count; no matching rows yields an empty list, not null.
            _result = new ArrayList<>(_cursor.getCount());

            // These locals are overwritten on every row, and each row gets a new JobTask, so
            // nothing carries over between rows.
            String woNumber;
            String jobName;
            int priority;
            int sequence;
            boolean isCompleted;
            String remarks;

            while (_cursor.moveToNext()) {
                woNumber = _cursor.getString(_cursorIndexOfNotes);
                jobName = _cursor.getString(_cursorIndexOfName);
                priority = _cursor.getInt(_cursorIndexOfTypeId);
                sequence = _cursor.getInt(_cursorIndexOfId);
                // Any non-zero value reads as true, which covers the 1 that insert writes.
                if (_cursor.getInt(_cursorIndexOfPreferred) != 0) {
                    isCompleted = true;
                } else {
                    isCompleted = false;
                }
                remarks = _cursor.getString(_cursorIndexOfContactNo);
                _result.add(new JobTask(woNumber, jobName, priority, sequence, isCompleted, remarks));
            }
        } finally {
            // Closed in finally so the cursor is released even if building a row throws.
            _cursor.close();
            _sql.a();
        }
        return _result;
    }
}
