/*
 * Lazily builds and hands out one AppDatabase named "HSSAPP". getInstance creates the holder on
 * first call under the class lock. The constructor builds the database with two schema steps that
 * add columns to WorkOrderList, one from version 3 to 4 and one from 4 to 5. Callers reach the
 * result through getDatabase or the public field.
 */
package com.dalmeto.hssapp.db.database;

import android.content.Context;

import androidx.room.j;

import com.dalmeto.hssapp.App;

public final class AppDatabaseHolder {
    /**
     * Null until the first getInstance call; after that the same holder is returned each time.
     */
    private static AppDatabaseHolder instance;
    public AppDatabase database;

    private AppDatabaseHolder(Context context) {
        if ("HSSAPP".trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        j.a_2<AppDatabase> databaseBuilder = new j.a_2<>(context, AppDatabase.class, "HSSAPP");
        databaseBuilder.a = true;
        // Both migration objects are static fields declared further down, but class initialization
        // finishes before getInstance can run this constructor, so neither is null here.
        this.database = databaseBuilder.a(migration3To4).a(migration4To5).a();
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build two databases.
     */
    public static synchronized AppDatabaseHolder getInstance() {
        if (instance == null) {
            instance = new AppDatabaseHolder(App.getAppContext());
        }
        return instance;
    }

    public AppDatabase getDatabase() {
        return database;
    }

    private static final androidx.room.a.a_2 migration3To4 = new androidx.room.a.a_2(3, 4) {
        @Override
        public final void a(androidx.j.a.b_2 database) {
            // The columns are nullable TEXT, so rows that existed at version 3 get NULL in all
            // three.
            database.c("ALTER TABLE 'WorkOrderList' ADD COLUMN `rate` TEXT");
            database.c("ALTER TABLE 'WorkOrderList' ADD COLUMN `laborRate` TEXT");
            database.c("ALTER TABLE 'WorkOrderList' ADD COLUMN `fringe` TEXT");
        }
    };

    private static final androidx.room.a.a_2 migration4To5 = new androidx.room.a.a_2(4, 5) {
        @Override
        public final void a(androidx.j.a.b_2 database) {
            // SQLite requires a default when a NOT NULL column is added, so rows from version 4
            // start with 0 in both flags.
            database.c("ALTER TABLE 'WorkOrderList' ADD COLUMN `isWorkCompleted` INTEGER NOT NULL DEFAULT 0");
            database.c("ALTER TABLE 'WorkOrderList' ADD COLUMN `isWorkCompletedRadioEnabled` INTEGER NOT NULL DEFAULT 0");
        }
    };
}
