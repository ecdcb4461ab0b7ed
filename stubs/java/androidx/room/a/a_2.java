// Stand-in for androidx.room.migration.Migration under its obfuscated name androidx.room.a.a_2:
// a(db) migrate.
package androidx.room.a;

public abstract class a_2 {
    public final int startVersion;
    public final int endVersion;

    public a_2(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void a(androidx.j.a.b_2 db);
}
