/*
 * Moves the schema to makeVersion(1, 18). It adds lookup indexes to the cache strategy and pattern
 * palette tables. It creates TextureInfo and the PaletteTextureInfo link table, each with its own
 * indexes. Last, it resets ReferencedIds in IdSystemInfo, after the base step has run.
 */
package com.torletro.youcammakeup.database.ymk;

import android.database.sqlite.SQLiteDatabase;

final class Version18Migration extends DatabaseUpgrade.DatabaseMigration {
    @Override
    public void upgrade(SQLiteDatabase db) {
        super.upgrade(db);

        // IF NOT EXISTS lets an index statement pass when that index name already exists, but the
        // CREATE TABLE statements below need their tables to be absent.
        db.execSQL("CREATE INDEX IF NOT EXISTS 'index_cache_strategy_for_cache_first_then_update' " +
                "ON CacheStrategyForCacheFirstThenUpdate(Guid)");

        db.execSQL("CREATE INDEX IF NOT EXISTS 'index_pattern_palette_pattern_guid' " +
                "ON PatternPaletteInfo(PatternGUID)");
        db.execSQL("CREATE INDEX IF NOT EXISTS 'index_pattern_palette_palette_guid' " +
                "ON PatternPaletteInfo(PaletteGUID)");
        db.execSQL("CREATE INDEX IF NOT EXISTS 'index_pattern_palette_palette_color_index' " +
                "ON PatternPaletteInfo(PaletteColorIndex)");

        // ON CONFLICT IGNORE keeps the first row for a GUID and silently drops later inserts with
        // the same GUID.
        db.execSQL(
                "CREATE TABLE TextureInfo (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "GUID TEXT," +
                        "Thumbnail TEXT," +
                        "ExtraData TEXT, " +
                        "UNIQUE (GUID) ON CONFLICT IGNORE" +
                        ");"
        );
        db.execSQL("CREATE INDEX IF NOT EXISTS 'index_texture_guid' " +
                "ON TextureInfo(GUID)");

        db.execSQL("CREATE TABLE PaletteTextureInfo (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "PaletteID TEXT," +
                "TextureID TEXT," +
                "ExtraData TEXT, " +
                "UNIQUE (PaletteID, TextureID) ON CONFLICT IGNORE" +
                ");"
        );
        db.execSQL("CREATE INDEX IF NOT EXISTS 'index_palette_texture_palette_guid' " +
                "ON PaletteTextureInfo(PaletteID)");
        db.execSQL("CREATE INDEX IF NOT EXISTS 'index_palette_texture_texture_guid' " +
                "ON PaletteTextureInfo(TextureID)");

        // There is no WHERE clause, so every IdSystemInfo row gets the same one-element array
        // text.
        db.execSQL("UPDATE IdSystemInfo SET ReferencedIds = '[\"-_-\"]'");
    }

    @Override
    public int getVersion() {
        return DatabaseOpenHelper.makeVersion(1, 18);
    }
}
