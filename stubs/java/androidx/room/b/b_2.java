// Stand-in for androidx.room.util.CursorUtil under its obfuscated name androidx.room.b.b_2:
// a(cursor, name) getColumnIndexOrThrow.
package androidx.room.b;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class b_2 {
    private b_2() {
    }

    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
