/*
 * Runs as one schema step that creates the Look table, keyed by Guid with its type, version,
 * modification time and JSON, along with the other tables that rows of palettes, patterns and
 * looks go into. Every statement uses IF NOT EXISTS, so running the step on a database that
 * already has some of these tables leaves them and their rows untouched.
 */
package com.torletro.youcammakeup.database.ymk;

import android.database.sqlite.SQLiteDatabase;

/**
 * Creates the Look table and the tables whose rows go with palettes and patterns (styles, tags,
 * template records, pattern effects and resources, look time stamps and adjustments), and is registered as version 1.21.
 */
final class LookTableMigration extends DatabaseUpgrade.DatabaseMigration {
    @Override
    public void upgrade(SQLiteDatabase db) {
        super.upgrade(db);

        // Guid is the PRIMARY KEY, which is what makes LookDao.insert, using CONFLICT_REPLACE,
        // overwrite the row of the same key instead of adding a second one.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS Look (" +
                "Guid TEXT NOT NULL PRIMARY KEY," +
                "Type TEXT DEFAULT ''," +
                "Version INTEGER DEFAULT 0," +
                "LastModified BIGINT DEFAULT 0," +
                "JsonString TEXT DEFAULT ''" +
                ");"
        );
        db.execSQL("CREATE TABLE IF NOT EXISTS StyleInfo (GUID TEXT PRIMARY KEY, ExtraData TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS PatternTag (PatternGUID TEXT, PaletteGUID TEXT, ExtraData TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS TemplateRecord (ColorSetGUID TEXT, ExtraData TEXT);");
        // UNIQUE with ON CONFLICT REPLACE means a second row with the same PatternGUID and Paths
        // replaces the first; PatternEffectDao.update relies on this to overwrite an effect rather
        // than duplicate it.
        db.execSQL("CREATE TABLE IF NOT EXISTS PatternEffect (PatternGUID TEXT, Paths TEXT, SecondPaths TEXT, ThirdPaths TEXT,"
                + " FourthPaths TEXT, ExtraData TEXT, UNIQUE (PatternGUID, Paths) ON CONFLICT REPLACE);");
        db.execSQL("CREATE TABLE IF NOT EXISTS PatternResource (PatternGUID TEXT, Paths TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS ContentTimeStamp (LookUuid TEXT, ExtraData TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS AdjustAppliedLook (LookUuid TEXT, ExtraData TEXT);");
    }

    @Override
    public int getVersion() {
        return DatabaseOpenHelper.makeVersion(1, 21);
    }
}
