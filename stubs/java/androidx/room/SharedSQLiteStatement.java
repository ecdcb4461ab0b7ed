// Stand-in for androidx.room.SharedSQLiteStatement (AndroidX Room 2.2), with the obfuscated member
// names the app also uses: a() createQuery, b() acquire, a(statement) release. Subclasses override
// either name of createQuery.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class SharedSQLiteStatement {
    private final RoomDatabase database;
    private SupportSQLiteStatement cached;
    private boolean inUse;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Room declares createQuery abstract. In this stub, a subclass that overrides neither name
     * recurses without end.
     */
    public String createQuery() {
        return a();
    }

    public String a() {
        return createQuery();
    }

    public SupportSQLiteStatement acquire() {
        synchronized (this) {
            if (!inUse) {
                inUse = true;
                if (cached == null) {
                    cached = database.compileStatement(a());
                }
                return cached;
            }
        }
        return database.compileStatement(a());
    }

    public SupportSQLiteStatement b() {
        return acquire();
    }

    public void release(SupportSQLiteStatement statement) {
        synchronized (this) {
            if (statement == cached) {
                inUse = false;
            }
        }
    }

    public void a(SupportSQLiteStatement statement) {
        release(statement);
    }
}
