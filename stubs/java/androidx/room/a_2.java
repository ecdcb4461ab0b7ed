// Stand-in for androidx.room.DatabaseConfiguration under its obfuscated name androidx.room.a_2:
// a the open-helper factory, b the context, c the database name.
package androidx.room;

import android.content.Context;

import java.util.List;

public class a_2 {
    public final androidx.j.a.c_2.c a;
    public final Context b;
    public final String c;
    final List<androidx.room.a.a_2> migrations;

    a_2(androidx.j.a.c_2.c factory, Context context, String name, List<androidx.room.a.a_2> migrations) {
        this.a = factory;
        this.b = context;
        this.c = name;
        this.migrations = migrations;
    }
}
