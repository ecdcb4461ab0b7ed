// Stand-in for androidx.room.SharedSQLiteStatement under its obfuscated name androidx.room.p:
// a() createQuery, b() acquire, a(f) release.
package androidx.room;

import androidx.j.a.f;

public abstract class p extends SharedSQLiteStatement {
    public p(RoomDatabase database) {
        super(database);
    }

    @Override
    public abstract String a();

    @Override
    public f b() {
        return (f) acquire();
    }

    public void a(f statement) {
        release(statement);
    }
}
