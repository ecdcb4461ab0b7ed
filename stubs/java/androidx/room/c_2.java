// Stand-in for androidx.room.EntityInsertionAdapter under its obfuscated name androidx.room.c_2:
// a() createQuery, a(f, entity) bind, a(entity) / a(entities) insert.
package androidx.room;

import androidx.j.a.f;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class c_2<T> extends EntityInsertionAdapter<T> {
    public c_2(RoomDatabase database) {
        super(database);
    }

    @Override
    public abstract String a();

    public abstract void a(f statement, T entity);

    @Override
    public void a(SupportSQLiteStatement statement, T entity) {
        a((f) statement, entity);
    }
}
