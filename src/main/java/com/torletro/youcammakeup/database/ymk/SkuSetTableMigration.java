/*
 * Adds the three SKU set tables as the migration to makeVersion(1, 20): one SkuSet row per set
 * keyed by SkuSetID, plus two child tables that link a SkuSetId to item GUIDs and to pattern
 * GUIDs. The base step runs before the tables are created.
 */
package com.torletro.youcammakeup.database.ymk;

import android.database.sqlite.SQLiteDatabase;

final class SkuSetTableMigration extends DatabaseUpgrade.DatabaseMigration {
    @Override
    public void upgrade(SQLiteDatabase db) {
        super.upgrade(db);

        // None of the create statements says IF NOT EXISTS, so each table must be absent or
        // execSQL throws and the later statements are skipped.
        db.execSQL(
                "CREATE TABLE SkuSet (" +
                "SkuSetID TEXT NOT NULL PRIMARY KEY," +
                "Type TEXT DEFAULT ''," +
                "Vendor TEXT DEFAULT ''," +
                "CustomerId TEXT DEFAULT ''," +
                "LastModified BIGINT," +
                "MakeupVersion TEXT DEFAULT ''," +
                "Metadata TEXT DEFAULT ''," +
                "IsDeleted INTEGER DEFAULT 0" +
                ");"
        );
        // ON CONFLICT REPLACE means inserting an existing (SkuSetId, SkuGuid, ItemGuid) triple
        // deletes the old row and keeps the new Metadata.
        db.execSQL(
                "CREATE TABLE SkuSetItem (" +
                "SkuSetId TEXT NOT NULL," +
                "SkuGuid TEXT DEFAULT ''," +
                "ItemGuid TEXT DEFAULT ''," +
                "Metadata TEXT DEFAULT '', " +
                "UNIQUE (SkuSetId, SkuGuid, ItemGuid) ON CONFLICT REPLACE" +
                ");"
        );
        db.execSQL(
                "CREATE TABLE SkuSetSupportedPattern (" +
                "SkuSetId TEXT NOT NULL," +
                "PatternGuid TEXT DEFAULT ''," +
                "Metadata TEXT DEFAULT '', " +
                "UNIQUE (SkuSetId, PatternGuid) ON CONFLICT REPLACE" +
                ");"
        );
    }

    @Override
    public int getVersion() {
        return DatabaseOpenHelper.makeVersion(1, 20);
    }
}
