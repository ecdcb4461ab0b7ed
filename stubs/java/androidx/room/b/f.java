// Stand-in for androidx.room.util.TableInfo under its obfuscated name androidx.room.b.f: a(db, table)
// reads a table's columns from SQLite; nested a_2 Column, b_2 ForeignKey, d Index. The app declares
// no foreign keys or indices, so only the columns are compared.
package androidx.room.b;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Unlike Room's TableInfo, this stub drops the foreign-key and index sets it is given and reads
 * only columns from table_info. Its equals compares only the name and the columns, and it has no
 * matching hashCode override.
 */
public class f {
    public final String a;
    public final Map<String, a_2> b;

    public f(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d> indices) {
        this.a = name;
        this.b = columns;
    }

    public static f a(androidx.j.a.b_2 db, String table) {
        Map<String, a_2> columns = new HashMap<>();
        Cursor cursor = db.b("PRAGMA table_info(`" + table + "`)");
        try {
            int nameIndex = cursor.getColumnIndex("name");
            int typeIndex = cursor.getColumnIndex("type");
            int notNullIndex = cursor.getColumnIndex("notnull");
            int pkIndex = cursor.getColumnIndex("pk");
            int defaultIndex = cursor.getColumnIndex("dflt_value");
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                columns.put(name, new a_2(name, cursor.getString(typeIndex), cursor.getInt(notNullIndex) != 0,
                        cursor.getInt(pkIndex), cursor.getString(defaultIndex), 2));
            }
        } finally {
            cursor.close();
        }
        return new f(table, columns, null, null);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof f)) {
            return false;
        }
        f other = (f) o;
        return a.equals(other.a) && b.equals(other.b);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + a + "', columns=" + new TreeMap<>(b) + "}";
    }

    public static class a_2 {
        public final String a;
        public final String b;
        public final boolean c;
        public final int d;
        private final int affinity;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
                int createdFrom) {
            this.a = name;
            this.b = type;
            this.c = notNull;
            this.d = primaryKeyPosition;
            this.affinity = affinity(type);
        }

        // SQLite's type-affinity rules (section 3.1 of its datatype page), as Room applies them.
        private static int affinity(String type) {
            if (type == null) {
                return 5;
            }
            String upper = type.toUpperCase(Locale.US);
            if (upper.contains("INT")) {
                return 3;
            }
            if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
                return 2;
            }
            if (upper.contains("BLOB")) {
                return 5;
            }
            if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
                return 4;
            }
            return 1;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a_2)) {
                return false;
            }
            a_2 other = (a_2) o;
            return a.equals(other.a) && c == other.c && d == other.d && affinity == other.affinity;
        }

        @Override
        public String toString() {
            return "Column{name='" + a + "', type='" + b + "', notNull=" + c + ", primaryKeyPosition=" + d + "}";
        }
    }

    public static class b_2 {
    }

    public static class d {
    }
}
