// Stand-in for androidx.room.RoomSQLiteQuery (AndroidX Room 2.2), with the obfuscated member names
// the app also uses: a(sql, n) acquire, a(i, value) bind, a() release, e the binding types
// (1-based; 1 NULL, 2 LONG, 4 STRING), written directly by the DAOs.
package androidx.room;

import android.database.sqlite.SQLiteProgram;

/**
 * Unlike Room, acquire always allocates a new query instead of reusing a pooled one, release does
 * nothing, and there are no double or blob bindings.
 */
public class RoomSQLiteQuery {
    private static final int NULL = 1;
    private static final int LONG = 2;
    private static final int STRING = 4;

    private final String sql;
    private final long[] longs;
    private final String[] strings;
    public final int[] e;

    protected RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        this.longs = new long[argCount + 1];
        this.strings = new String[argCount + 1];
        this.e = new int[argCount + 1];
    }

    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return new RoomSQLiteQuery(sql, argCount);
    }

    public static RoomSQLiteQuery a(String sql, int argCount) {
        return acquire(sql, argCount);
    }

    public String getSql() {
        return sql;
    }

    public void bindNull(int index) {
        e[index] = NULL;
    }

    public void bindLong(int index, long value) {
        e[index] = LONG;
        longs[index] = value;
    }

    public void a(int index, long value) {
        bindLong(index, value);
    }

    public void bindString(int index, String value) {
        e[index] = STRING;
        strings[index] = value;
    }

    public void a(int index, String value) {
        bindString(index, value);
    }

    public void release() {
    }

    public void a() {
        release();
    }

    public void bindTo(SQLiteProgram program) {
        for (int index = 1; index < e.length; index++) {
            switch (e[index]) {
                case NULL:
                    program.bindNull(index);
                    break;
                case LONG:
                    program.bindLong(index, longs[index]);
                    break;
                case STRING:
                    program.bindString(index, strings[index]);
                    break;
                default:
                    break;
            }
        }
    }
}
