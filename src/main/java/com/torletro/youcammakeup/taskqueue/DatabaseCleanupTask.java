/*
 * Wraps a SQLiteDatabase in a Runnable whose run hands it to ResultListMapper.cleanupDatabase, so
 * the cleanup can be queued and executed later.
 */
package com.torletro.youcammakeup.taskqueue;

import android.database.sqlite.SQLiteDatabase;

final class DatabaseCleanupTask implements Runnable {
    private final SQLiteDatabase database;

    private DatabaseCleanupTask(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void run() {
        ResultListMapper.cleanupDatabase(database);
    }

    public static Runnable create(SQLiteDatabase database) {
        return new DatabaseCleanupTask(database);
    }
}
