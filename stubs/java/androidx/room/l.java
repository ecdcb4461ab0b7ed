// Stand-in for androidx.room.RoomOpenHelper under its obfuscated name androidx.room.l: creates,
// migrates, validates and opens the schema through the generated delegate (nested a_2, whose
// methods are b createAllTables, a(db) dropAllTables, a() onCreate, c onOpen, e onPreMigrate,
// d onValidateSchema); nested b_2 is the ValidationResult.
package androidx.room;

import android.database.Cursor;

import java.util.List;

/**
 * Unlike Room's RoomOpenHelper, this stub has no destructive fallback, so a missing migration path
 * always throws. It also has no onPostMigrate step and no handling for a downgrade.
 */
public class l extends androidx.j.a.c_2.a_2 {
    // The generated delegate lost Room's super(version); its schema (the v5 columns, the
    // migrations ending at 5) is version 5.
    private static final int VERSION = 5;

    private final androidx.room.a_2 configuration;
    private final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    public l(androidx.room.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(VERSION);
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(androidx.j.a.b_2 db) {
        // Room's onCreate also writes the identity hash at this point. Here it does not, so the
        // first onOpen finds no room_master_table, validates the new schema and writes the hash
        // then.
        delegate.b(db);
        delegate.a();
    }

    @Override
    public void onUpgrade(androidx.j.a.b_2 db, int oldVersion, int newVersion) {
        List<androidx.room.a.a_2> path = new java.util.ArrayList<>();
        int at = oldVersion;
        while (at < newVersion) {
            androidx.room.a.a_2 next = null;
            for (androidx.room.a.a_2 migration : configuration.migrations) {
                if (migration.startVersion == at && migration.endVersion <= newVersion
                        && (next == null || migration.endVersion > next.endVersion)) {
                    next = migration;
                }
            }
            if (next == null) {
                throw new IllegalStateException("No migration leads from version " + oldVersion + " to version "
                        + newVersion + ".");
            }
            path.add(next);
            at = next.endVersion;
        }
        delegate.e(db);
        for (androidx.room.a.a_2 migration : path) {
            migration.a(db);
        }
        b_2 result = delegate.d(db);
        if (!result.a) {
            throw new IllegalStateException("The schema after migrating does not match: " + result.b);
        }
        writeIdentity(db);
    }

    @Override
    public void onOpen(androidx.j.a.b_2 db) {
        String found = null;
        Cursor tables = db.b("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'");
        boolean hasMaster;
        try {
            hasMaster = tables.moveToFirst();
        } finally {
            tables.close();
        }
        if (hasMaster) {
            Cursor cursor = db.b("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1");
            try {
                if (cursor.moveToFirst()) {
                    found = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
            if (!identityHash.equals(found) && !legacyHash.equals(found)) {
                throw new IllegalStateException("The stored schema identity does not match this schema;"
                        + " a schema change needs a new version number.");
            }
        } else {
            b_2 result = delegate.d(db);
            if (!result.a) {
                throw new IllegalStateException("The database's existing schema does not match: " + result.b);
            }
            writeIdentity(db);
        }
        delegate.c(db);
    }

    private void writeIdentity(androidx.j.a.b_2 db) {
        db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        androidx.j.a.f statement = db.a("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)");
        statement.a(1, identityHash);
        statement.executeInsert();
    }

    public abstract static class a_2 {
        public abstract void b(androidx.j.a.b_2 db);

        public abstract void a(androidx.j.a.b_2 db);

        public abstract void a();

        public abstract void c(androidx.j.a.b_2 db);

        public abstract void e(androidx.j.a.b_2 db);

        public abstract b_2 d(androidx.j.a.b_2 db);
    }

    public static class b_2 {
        public final boolean a;
        public final String b;

        public b_2(boolean valid, String expectedFoundMessage) {
            this.a = valid;
            this.b = expectedFoundMessage;
        }
    }
}
