// Stand-in for androidx.room.EntityInsertionAdapter (AndroidX Room 2.2), with the obfuscated member
// names the app also uses: a(statement, entity) bind, a(entity) / a(entities) insert. Subclasses
// override either name of bind.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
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

    public final void insert(T entity) {
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    public final void a(T entity) {
        insert(entity);
    }

    public final void insert(Iterable<? extends T> entities) {
        SupportSQLiteStatement statement = acquire();
        try {
            for (T entity : entities) {
                bind(statement, entity);
                statement.executeInsert();
            }
        } finally {
            release(statement);
        }
    }

    public final void a(Iterable<? extends T> entities) {
        insert(entities);
    }
}
