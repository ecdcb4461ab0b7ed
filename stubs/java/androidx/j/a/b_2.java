// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase under its obfuscated name androidx.j.a.b_2:
// c(sql) execSQL, b(sql) query, a(sql) compileStatement, d() inTransaction.
package androidx.j.a;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

public interface b_2 {
    void c(String sql);

    Cursor b(String sql);

    f a(String sql);

    boolean d();

    Cursor query(RoomSQLiteQuery query);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();
}
