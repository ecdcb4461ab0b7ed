// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteDatabase (AndroidX SQLite): the
// SupportSQLiteDatabase (androidx.j.a.b_2) over an android.database.sqlite.SQLiteDatabase.
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.j.a.b_2;
import androidx.j.a.f;
import androidx.room.RoomSQLiteQuery;

public final class FrameworkSQLiteDatabase implements b_2 {
    final SQLiteDatabase delegate;

    public FrameworkSQLiteDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    @Override
    public void c(String sql) {
        delegate.execSQL(sql);
    }

    @Override
    public Cursor b(String sql) {
        return delegate.rawQuery(sql, null);
    }

    @Override
    public f a(String sql) {
        return new FrameworkSQLiteStatement(delegate.compileStatement(sql));
    }

    @Override
    public boolean d() {
        return delegate.inTransaction();
    }

    @Override
    public Cursor query(RoomSQLiteQuery query) {
        // Binds each argument with its own type, as the framework factory of AndroidX SQLite does.
        return delegate.rawQueryWithFactory((db, driver, editTable, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, editTable, program);
        }, query.getSql(), new String[0], null);
    }

    @Override
    public void beginTransaction() {
        delegate.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        delegate.endTransaction();
    }
}
