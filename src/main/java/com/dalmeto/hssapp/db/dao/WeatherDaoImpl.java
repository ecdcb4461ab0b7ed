/*
 * Caches weather data per woNo in the Weather table and reads one row back either as a CacheEntry
 * or as a WeatherInfo. The constructor prepares the insert, delete, update and delete-all
 * statements once against the shared RoomDatabase. insert runs e and f, the write, h, and then g
 * in a finally block. Both lookups run the same one-parameter query, use only the first matching
 * row, and return null when no row matches.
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

import com.dalmeto.hssapp.db.entity.CacheEntry;
import com.dalmeto.hssapp.model.weather.WeatherInfo;

public final class WeatherDaoImpl implements WeatherCacheDao {
    /**
     * Shared by every adapter, statement and query in this class.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<CacheEntry> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<CacheEntry> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<CacheEntry> updateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public WeatherDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                // All six fields are strings, each is null-checked, and each binds to the column
                // of the same name.
                CacheEntry entity = (CacheEntry) value;
                if (entity.woNo == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.woNo);
                }

                if (entity.wtype == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.wtype);
                }

                if (entity.datetime == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.datetime);
                }

                if (entity.imageUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.imageUrl);
                }

                if (entity.temperature == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.temperature);
                }

                if (entity.place == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.place);
                }

            }

            @Override
            public final String a() {
                // A row clashing on a unique or primary-key column is replaced, so re-inserting a
                // clashing row overwrites its values instead of failing.
                return "INSERT OR REPLACE INTO `Weather` (`woNo`,`wtype`,`datetime`,`imageUrl`,`temperature`,`place`) VALUES (?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                CacheEntry entity = (CacheEntry) value;
                if (entity.woNo == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.woNo);
                }

            }

            @Override
            public final String a() {
                // Deletes match on woNo alone.
                return "DELETE FROM `Weather` WHERE `woNo` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                CacheEntry entity = (CacheEntry) value;
                if (entity.woNo == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.woNo);
                }

                if (entity.wtype == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.wtype);
                }

                if (entity.datetime == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.datetime);
                }

                if (entity.imageUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.imageUrl);
                }

                if (entity.temperature == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.temperature);
                }

                if (entity.place == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.place);
                }

                // Parameter 7 binds woNo again as the WHERE match, so an update finds the row by
                // the entity's own woNo.
                if (entity.woNo == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.woNo);
                }

            }

            @Override
            public final String a() {
                return "UPDATE OR ABORT `Weather` SET `woNo` = ?,`wtype` = ?,`datetime` = ?,`imageUrl` = ?,`temperature` = ?,`place` = ? WHERE `woNo` = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String a() {
                // With no WHERE clause, running this clears every cached weather row.
                return "DELETE FROM Weather";
            }
        };
    }

    @Override
    public final void insert(CacheEntry entity) {
        // h is reached only if the insert returns normally; g runs in finally on every path.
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
    public final CacheEntry getCacheEntry(String woNo) {
        // Stays null unless the cursor has a first row, which is how a missing woNo reaches the
        // caller.
        CacheEntry _result = null;
        // The 1 passed to acquire matches the single ? in the query.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM Weather Where woNo=(?)", 1);

        // A null woNo is bound as SQL NULL, and woNo = NULL is never true, so the lookup returns
        // null.
        if (woNo == null) {
            // marks argument 1 as a NULL binding
            _sql.e[1] = 1;
        } else {
            _sql.bindString(1, woNo);
        }

        this.database.e();

        Cursor _cursor = this.database.query(_sql);

        try {
            int _cursorIndexOfWoNo = CursorUtil.a(_cursor, "woNo");
            int _cursorIndexOfWtype = CursorUtil.a(_cursor, "wtype");
            int _cursorIndexOfDatetime = CursorUtil.a(_cursor, "datetime");
            int _cursorIndexOfImageUrl = CursorUtil.a(_cursor, "imageUrl");
            int _cursorIndexOfTemperature = CursorUtil.a(_cursor, "temperature");
            int _cursorIndexOfPlace = CursorUtil.a(_cursor, "place");

            // moveToFirst keeps only the first match; any other rows with the same woNo are
            // ignored.
            if (_cursor.moveToFirst()) {
                String woNo1 = _cursor.getString(_cursorIndexOfWoNo);
                // The local named image holds the wtype column; the constructor arguments follow
                // column order woNo, wtype, datetime, imageUrl, temperature, place.
                String image = _cursor.getString(_cursorIndexOfWtype);
                String datetime = _cursor.getString(_cursorIndexOfDatetime);
                String imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                String temperature = _cursor.getString(_cursorIndexOfTemperature);
                String place = _cursor.getString(_cursorIndexOfPlace);

                _result = new CacheEntry(woNo1, image, datetime, imageUrl, temperature, place);

            }
        } finally {
            // Closed in finally so the cursor is released even if a read throws.
            _cursor.close();
            _sql.a();
        }

        return _result;
    }

    @Override
    public final WeatherInfo getWeatherInfo(String woNo) {
        // This is the same lookup as getCacheEntry, but woNo is not copied into the result.
        WeatherInfo _result = null;
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM Weather Where woNo=(?)", 1);

        // Null handling is the same as in getCacheEntry: a null woNo matches no row and yields
        // null.
        if (woNo == null) {
            // marks argument 1 as a NULL binding
            _sql.e[1] = 1;
        } else {
            _sql.bindString(1, woNo);
        }

        this.database.e();

        Cursor _cursor = this.database.query(_sql);

        try {
            // The woNo column is not read; the WeatherInfo gets only the five values set below.
            int _cursorIndexOfWtype = CursorUtil.a(_cursor, "wtype");
            int _cursorIndexOfDatetime = CursorUtil.a(_cursor, "datetime");
            int _cursorIndexOfImageUrl = CursorUtil.a(_cursor, "imageUrl");
            int _cursorIndexOfTemperature = CursorUtil.a(_cursor, "temperature");
            int _cursorIndexOfPlace = CursorUtil.a(_cursor, "place");

            if (_cursor.moveToFirst()) {
                // Created only when a row exists, so a null result means nothing is cached for
                // that woNo.
                _result = new WeatherInfo();

                _result.setWtype(_cursor.getString(_cursorIndexOfWtype));
                _result.setDatetime(_cursor.getString(_cursorIndexOfDatetime));
                _result.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
                _result.setTemperature(_cursor.getString(_cursorIndexOfTemperature));
                _result.setPlace(_cursor.getString(_cursorIndexOfPlace));

            }
        } finally {
            // The cursor is closed in finally on every path.
            _cursor.close();
            _sql.a();
        }

        return _result;
    }
}
