// Stand-in for androidx.room.util.CursorUtil (AndroidX Room 2.2); a(cursor, name) is its
// obfuscated getColumnIndexOrThrow.
package androidx.room.util;

import android.database.Cursor;

public final class CursorUtil {
    private CursorUtil() {
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        // No backquoted-name fallback, unlike Room.
        return cursor.getColumnIndexOrThrow(name);
    }

    public static int a(Cursor cursor, String name) {
        return getColumnIndexOrThrow(cursor, name);
    }
}
