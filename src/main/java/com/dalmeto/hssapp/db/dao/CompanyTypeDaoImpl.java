/*
 * Stores KeyCount objects in the CompanyType table, binding key to the name column and count to
 * typeId, and reads all rows back sorted by name. The constructor prepares each statement once.
 * insert runs e and f, the write, h, and then g in a finally block.
 */
package com.dalmeto.hssapp.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalmeto.hssapp.db.entity.KeyCount;

import java.util.ArrayList;
import java.util.List;

public final class CompanyTypeDaoImpl implements CompanyTypeDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<KeyCount> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<KeyCount> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<KeyCount> updateAdapter;

    public CompanyTypeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                KeyCount entity = (KeyCount) value;
                if (entity.key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.key);
                }
                // count is a primitive and is always bound; only key can need bindNull.
                statement.bindLong(2, entity.count);
            }

            @Override
            public final String a() {
                // A row clashing on a unique or primary-key column is replaced rather than causing
                // a failure.
                return "INSERT OR REPLACE INTO `CompanyType` (`name`,`typeId`) VALUES (?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                KeyCount entity = (KeyCount) value;
                // Deletes match typeId, which holds the entity's count.
                statement.bindLong(1, entity.count);
            }

            @Override
            public final String a() {
                return "DELETE FROM `CompanyType` WHERE `typeId` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                KeyCount entity = (KeyCount) value;
                if (entity.key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.key);
                }
                statement.bindLong(2, entity.count);
                // count fills both the new typeId and the WHERE match, so an update can rename a
                // row but never changes its typeId.
                statement.bindLong(3, entity.count);
            }

            @Override
            public final String a() {
                return "UPDATE OR ABORT `CompanyType` SET `name` = ?,`typeId` = ? WHERE `typeId` = ?";
            }
        };
    }

    @Override
    public final void insert(KeyCount entity) {
        // h is reached only if the insert returns normally; g runs in finally either way.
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
    public final List<KeyCount> getAll() {
        // Ordered by name, not by typeId; an empty table gives an empty list.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM CompanyType ORDER BY name ASC", 0);
        this.database.e();
        Cursor _cursor = this.database.query(_sql);

        List<KeyCount> _result;
        try {
            int _cursorIndexOfName = CursorUtil.a(_cursor, "name");
            int _cursorIndexOfTypeId = CursorUtil.a(_cursor, "typeId");
            _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                KeyCount _item;
                String name;
                int id;

                name = _cursor.getString(_cursorIndexOfName);
                id = _cursor.getInt(_cursorIndexOfTypeId);

                // KeyCount is rebuilt as (name, typeId), the same order in which insert bound key
                // and count, so a stored entity reads back unchanged.
                _item = new KeyCount(name, id);
                _result.add(_item);
            }
        } finally {
            // Closing in finally frees the cursor even when a read throws.
            _cursor.close();
            _sql.a();
        }
        return _result;
    }
}
