// Stand-in for androidx.room.EntityDeletionOrUpdateAdapter (AndroidX Room 2.2), with the obfuscated
// member names the app also uses: a(statement, entity) bind, a(entity) handle. Subclasses override
// either name of bind.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement {
    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * Room declares bind abstract. In this stub, a subclass that overrides neither name recurses
     * without end.
     */
    public void bind(SupportSQLiteStatement statement, T entity) {
        a(statement, entity);
    }

    public void a(SupportSQLiteStatement statement, T entity) {
        bind(statement, entity);
    }

    public final int handle(T entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }

    public final int a(T entity) {
        return handle(entity);
    }
}
