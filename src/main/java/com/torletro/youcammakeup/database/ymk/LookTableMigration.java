package com.torletro.youcammakeup.database.ymk;

import android.database.sqlite.SQLiteDatabase;

/**
 * Creates the Look table and is registered as version 1.21.
 */
final class LookTableMigration extends DatabaseUpgrade.DatabaseMigration {
    @Override
    public void upgrade(SQLiteDatabase db) {
        super.upgrade(db);

        db.execSQL(
                "CREATE TABLE IF NOT EXISTS Look (" +
                "Guid TEXT NOT NULL PRIMARY KEY," +
                "Type TEXT DEFAULT ''," +
                "Version INTEGER DEFAULT 0," +
                "LastModified BIGINT DEFAULT 0," +
                "JsonString TEXT DEFAULT ''" +
                ");"
        );
    }

    @Override
    public int getVersion() {
        return DatabaseOpenHelper.makeVersion(1, 21);
    }
}
