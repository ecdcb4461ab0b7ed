// Stand-in for androidx.room.RoomSQLiteQuery under its obfuscated name androidx.room.m:
// a(sql, n) acquire; the binds, e and release are RoomSQLiteQuery's.
package androidx.room;

public class m extends RoomSQLiteQuery {
    protected m(String sql, int argCount) {
        super(sql, argCount);
    }

    /**
     * Always a new query; Room's acquire reuses pooled ones.
     */
    public static m a(String sql, int argCount) {
        return new m(sql, argCount);
    }
}
