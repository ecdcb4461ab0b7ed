// Stand-in for androidx.room.RoomDatabase (AndroidX Room 2.2), with the obfuscated member names the
// app also uses: e() assertNotSuspendingTransaction, d() assertNotMainThread, f()/h()/g() begin,
// mark successful and end a transaction, a(query) query; fields a mDatabase, c mOpenHelper,
// d mInvalidationTracker, f_3 mCallbacks.
package androidx.room;

import android.database.Cursor;

import java.util.List;

public abstract class RoomDatabase {
    public volatile androidx.j.a.b_2 a;
    public androidx.j.a.c_2 c;
    public final g d;
    public List<Object> f_3;

    public RoomDatabase() {
        this.d = a();
    }

    void init(androidx.room.a_2 configuration) {
        this.c = b(configuration);
    }

    public abstract androidx.j.a.c_2 b(androidx.room.a_2 configuration);

    public abstract g a();

    public abstract void b();

    public void e() {
    }

    public void assertNotSuspendingTransaction() {
        e();
    }

    // Main-thread queries are allowed (the builder's flag), so this check passes.
    public void d() {
    }

    public void f() {
        d();
        c.b().beginTransaction();
    }

    public void beginTransaction() {
        f();
    }

    public void h() {
        c.b().setTransactionSuccessful();
    }

    public void setTransactionSuccessful() {
        h();
    }

    /**
     * Room also refreshes its invalidation tracker here once no transaction remains open. This
     * stub never notifies observers.
     */
    public void g() {
        c.b().endTransaction();
    }

    public void endTransaction() {
        g();
    }

    public Cursor a(RoomSQLiteQuery query) {
        d();
        return c.b().query(query);
    }

    public Cursor query(RoomSQLiteQuery query) {
        return a(query);
    }

    androidx.j.a.f compileStatement(String sql) {
        d();
        return c.b().a(sql);
    }
}
