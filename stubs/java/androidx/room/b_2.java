// Stand-in for androidx.room.EntityDeletionOrUpdateAdapter under its obfuscated name
// androidx.room.b_2: a() createQuery, a(f, entity) bind, a(entity) handle.
package androidx.room;

import androidx.j.a.f;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class b_2<T> extends EntityDeletionOrUpdateAdapter<T> {
    public b_2(RoomDatabase database) {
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
