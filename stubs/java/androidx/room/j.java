// Stand-in for androidx.room.RoomDatabase under its obfuscated name androidx.room.j; nested a_2 is
// RoomDatabase.Builder: field a allowMainThreadQueries, a(migrations...) addMigrations, a() build.
package androidx.room;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class j extends RoomDatabase {
    public static class a_2<T extends j> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private final List<androidx.room.a.a_2> migrations = new ArrayList<>();
        public boolean a;

        public a_2(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public a_2<T> a(androidx.room.a.a_2... migrations) {
            this.migrations.addAll(Arrays.asList(migrations));
            return this;
        }

        /**
         * Unlike Room, build ignores the flag a and, for a nested class, seeks SimpleName_Impl
         * where Room joins the outer class names with underscores.
         */
        public T a() {
            final T db;
            try {
                // Room's generated class sits beside the declared one, named SimpleName_Impl.
                db = klass.cast(Class.forName(klass.getPackage().getName() + "." + klass.getSimpleName() + "_Impl")
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(klass.getCanonicalName() + " has no generated _Impl class", e);
            }
            db.init(new androidx.room.a_2(new androidx.j.a.c_2.c(), context, name, migrations));
            return db;
        }
    }
}
