/*
 * Exposes one static method that returns the writable content database from
 * YmkDatabase.getWritableDatabase3.
 */
package com.torletro.youcammakeup;

import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the content database for the init check.
 */
public final class DatabaseHelper {

    private DatabaseHelper() {
    }

    /**
     * Opens (creating or upgrading if needed) the writable content database.
     */
    public static SQLiteDatabase getDatabase() {
        return YmkDatabase.getWritableDatabase3();
    }
}
