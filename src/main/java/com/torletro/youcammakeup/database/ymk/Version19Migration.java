/*
 * Runs the base step, then passes the database to DatabaseUpgrade.upgradeTables as the migration
 * to makeVersion(1, 19).
 */
package com.torletro.youcammakeup.database.ymk;

import android.database.sqlite.SQLiteDatabase;

final class Version19Migration extends DatabaseUpgrade.DatabaseMigration {
    @Override
    public void upgrade(SQLiteDatabase db) {
        super.upgrade(db);
        DatabaseUpgrade.upgradeTables(db);
    }

    @Override
    public int getVersion() {
        return DatabaseOpenHelper.makeVersion(1, 19);
    }
}
