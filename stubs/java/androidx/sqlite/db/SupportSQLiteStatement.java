// Stand-in for androidx.sqlite.db.SupportSQLiteStatement (AndroidX SQLite), with the obfuscated
// member names the app's DAOs also call: a(int) bindNull, a(int, ...) bind, a() executeUpdateDelete.
package androidx.sqlite.db;

public interface SupportSQLiteStatement {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    int executeUpdateDelete();

    long executeInsert();

    default void a(int index) {
        bindNull(index);
    }

    default void a(int index, long value) {
        bindLong(index, value);
    }

    default void a(int index, double value) {
        bindDouble(index, value);
    }

    default void a(int index, String value) {
        bindString(index, value);
    }

    default int a() {
        return executeUpdateDelete();
    }
}
