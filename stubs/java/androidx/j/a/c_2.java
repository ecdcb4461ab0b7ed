// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper under its obfuscated name androidx.j.a.c_2:
// b() getWritableDatabase; nested a_2 Callback, b_2 Configuration (b_2.a_2 its Builder), c Factory.
package androidx.j.a;

import android.content.Context;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

/**
 * Unlike the library, Callback lacks onDowngrade and makes onOpen abstract, and Factory is a
 * class, not an interface.
 */
public interface c_2 {
    androidx.j.a.b_2 b();

    abstract class a_2 {
        public final int a;

        public a_2(int version) {
            this.a = version;
        }

        public abstract void onCreate(androidx.j.a.b_2 db);

        public abstract void onUpgrade(androidx.j.a.b_2 db, int oldVersion, int newVersion);

        public abstract void onOpen(androidx.j.a.b_2 db);
    }

    class b_2 {
        public final Context a;
        public final String b;
        public final c_2.a_2 c;

        public b_2(Context context, String name, c_2.a_2 callback) {
            this.a = context;
            this.b = name;
            this.c = callback;
        }

        public static class a_2 {
            public Context a;
            public String b;
            public c_2.a_2 c;

            public a_2(Context context) {
                this.a = context;
            }
        }
    }

    class c {
        public c_2 a(c_2.b_2 configuration) {
            return new FrameworkSQLiteOpenHelper(configuration.a, configuration.b, configuration.c);
        }
    }
}
