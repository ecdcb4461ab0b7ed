// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper (AndroidX SQLite): opens the
// named file through android.database.sqlite and hands create/upgrade/open to the callback.
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.j.a.c_2;

/**
 * Unlike AndroidX, downgrades skip the callback; SQLiteOpenHelper's default then throws.
 */
public final class FrameworkSQLiteOpenHelper extends SQLiteOpenHelper implements c_2 {
    private final c_2.a_2 callback;
    private FrameworkSQLiteDatabase wrapped;

    public FrameworkSQLiteOpenHelper(Context context, String name, c_2.a_2 callback) {
        // Null error handler: corruption never reaches the callback, unlike AndroidX.
        super(context, name, null, callback.a);
        this.callback = callback;
    }

    private synchronized FrameworkSQLiteDatabase wrap(SQLiteDatabase db) {
        if (wrapped == null || wrapped.delegate != db) {
            wrapped = new FrameworkSQLiteDatabase(db);
        }
        return wrapped;
    }

    @Override
    public androidx.j.a.b_2 b() {
        return wrap(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(wrap(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(wrap(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(wrap(db));
    }
}
