/*
 * Stores IdLabel objects in the CellProvider table, binding id to the id column and label to name,
 * and reads every row back as IdLabel objects sorted by id. The constructor prepares the
 * statements once. insert wraps its write in e, f, h and g, and getAll closes its cursor in a
 * finally block.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalmeto.hssapp.db.entity.IdLabel;

import java.util.ArrayList;
import java.util.List;

public final class CellProviderDaoImpl implements CellProviderDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<IdLabel> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<IdLabel> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<IdLabel> updateAdapter;

    public CellProviderDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                IdLabel entity = (IdLabel) value;
                // id is a primitive and is always bound; only label may need bindNull.
                statement.bindLong(1, entity.id);
                if (entity.label == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.label);
                }

            }

            @Override
            public final String a() {
                // A row clashing on a unique or primary-key column is deleted and replaced, so
                // where id is unique, re-inserting an existing id updates its name instead of
                // failing.
                return "INSERT OR REPLACE INTO `CellProvider` (`id`,`name`) VALUES (?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                IdLabel entity = (IdLabel) value;
                // Deletes match on id alone.
                statement.bindLong(1, entity.id);
            }

            @Override
            public final String a() {
                return "DELETE FROM `CellProvider` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                IdLabel entity = (IdLabel) value;
                statement.bindLong(1, entity.id);
                if (entity.label == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.label);
                }

                // Parameter 3 binds id again as the WHERE match, so the update targets the
                // entity's own row.
                statement.bindLong(3, entity.id);
            }

            @Override
            public final String a() {
                return "UPDATE OR ABORT `CellProvider` SET `id` = ?,`name` = ? WHERE `id` = ?";
            }
        };

    }

    @Override
    public final void insert(IdLabel entity) {
        // h is reached only when the insert returns normally; g runs in finally on every path.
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
    public final List<IdLabel> getAll() {
        // There are no bound parameters; an empty table yields an empty list, never null.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM CellProvider ORDER BY id ASC", 0);
        this.database.e();
        Cursor _cursor = this.database.query(_sql);

        List<IdLabel> _result;
        try {
            int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
            int _cursorIndexOfLabel = CursorUtil.a(_cursor, "name");
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                IdLabel _item;
                // The name column feeds label, the constructor's second argument, mirroring how
                // insert bound it.
                _item = new IdLabel(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfLabel));
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _sql.a();
        }

        return _result;
    }
}
