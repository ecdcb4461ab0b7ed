package com.dalmeto.hssapp.db.database;

/**
 * The name sync code uses for AppDatabaseHolder.
 */
public final class DatabaseManager {
    private DatabaseManager() {
    }

    public static AppDatabaseHolder getInstance() {
        return AppDatabaseHolder.getInstance();
    }
}
