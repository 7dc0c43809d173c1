/*
 * Creates and upgrades the SQLite content database through SQLiteOpenHelper. The base tables come
 * from TABLES. Each migration in MIGRATIONS runs when its version is above the stored version and
 * at or below the target, in list order. The target is the last migration's version, so adding a
 * migration raises it and makes existing databases run onUpgrade on their next open. Holder keeps
 * one helper for the process, and Type hands out that same helper for each content kind.
 */
package com.torletro.youcammakeup.database.ymk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.pf.common.utility.Log;

import java.util.List;
import java.util.Map;

/**
 * Opens the content database. A new database gets the base tables and then every migration in
 * order; an older one gets only the migrations above its version.
 */
public final class DatabaseOpenHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseOpenHelper";

    private static final String DATABASE_NAME = "ymk.sqlite";

    /**
     * Schema version of the base tables, before the first registered migration.
     */
    private static final int BASE_VERSION = makeVersion(1, 17);

    /**
     * Must stay in ascending version order: upgrade runs the migrations in list order, and
     * DATABASE_VERSION is read from the last element.
     */
    private static final List<DatabaseUpgrade.DatabaseMigration> MIGRATIONS = ImmutableList.of(
            new Version18Migration(),
            new Version19Migration(),
            new SkuSetTableMigration(),
            new LookTableMigration());

    /**
     * Raising this above a database's stored version is what makes SQLiteOpenHelper call
     * onUpgrade.
     */
    private static final int DATABASE_VERSION = MIGRATIONS.get(MIGRATIONS.size() - 1).getVersion();

    /**
     * Base tables with their column definitions. Tables that a migration creates are not listed.
     */
    static final Map<String, List<String>> TABLES = ImmutableMap.<String, List<String>>builder()
            .put("SkuCache", ImmutableList.of(
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT",
                    "Ext_1 TEXT",
                    "SkuType TEXT",
                    "SkuStartDate BIGINT DEFAULT 0",
                    "SkuEndDate BIGINT DEFAULT 0",
                    "LastModified BIGINT DEFAULT 0",
                    "JsonString TEXT",
                    "IsDeleted INTEGER DEFAULT 0"))
            .put("CacheStrategyForCacheFirstThenUpdate", ImmutableList.of(
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT",
                    "Guid TEXT",
                    "Type TEXT",
                    "JsonString TEXT",
                    "State INTEGER DEFAULT 0"))
            .put("IdSystemInfo", ImmutableList.of(
                    "Id TEXT PRIMARY KEY",
                    "ReferencedIds TEXT"))
            .put("ReferenceElementInfo", ImmutableList.of(
                    "Id TEXT PRIMARY KEY",
                    "ReferencedIds TEXT"))
            .put("IdUsage", ImmutableList.of(
                    "Id TEXT PRIMARY KEY",
                    "Type TEXT",
                    "Path TEXT",
                    "Size BIGINT DEFAULT 0",
                    "LastUsed BIGINT DEFAULT 0"))
            .put("PaletteInfo", ImmutableList.of(
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT",
                    "GUID TEXT",
                    "Name TEXT",
                    "Thumbnail TEXT",
                    "Source TEXT",
                    "Version REAL",
                    "ColorCount INTEGER",
                    "ColorSetGUID TEXT",
                    "SkuGUID TEXT",
                    "PaletteOrder INTEGER",
                    "isNew INTEGER DEFAULT 0",
                    "Ext1 TEXT",
                    "Ext2 TEXT",
                    "Ext3 TEXT",
                    "Ext4 TEXT",
                    "ExtraData TEXT"))
            .put("PaletteStyleInfo", ImmutableList.of(
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT",
                    "palette_guid TEXT",
                    "style_guid TEXT",
                    "intensity INTEGER",
                    "inner_ratio INTEGER",
                    "feather_strength INTEGER"))
            .put("PatternInfo", ImmutableList.of(
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT",
                    "GUID TEXT",
                    "Name TEXT",
                    "ThumbPath TEXT",
                    "Source TEXT",
                    "Version REAL",
                    "SkuGUID TEXT",
                    "PatternType TEXT",
                    "Positions TEXT",
                    "SupportMode TEXT",
                    "TextureSupportedMode TEXT",
                    "HiddenInRoom INTEGER DEFAULT 0",
                    "IsNew INTEGER DEFAULT 0",
                    "ExtStr1 TEXT",
                    "ExtStr2 TEXT",
                    "ExtStr3 TEXT",
                    "ExtraData TEXT"))
            .put("PatternPaletteInfo", ImmutableList.of(
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT",
                    "PatternGUID TEXT",
                    "PaletteGUID TEXT",
                    "PaletteColorIndex TEXT",
                    "ColorCount INTEGER",
                    "ColorIntensities TEXT",
                    "HiddenIntensity TEXT",
                    "Radius TEXT",
                    "Source TEXT",
                    "extra TEXT"))
            .put("EffectInfo", ImmutableList.of(
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT",
                    "GUID TEXT",
                    "PatternGUID TEXT",
                    "PaletteGUID TEXT",
                    "ExtraData TEXT"))
            .build();

    private DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Packs a major.minor schema version into the int SQLiteOpenHelper stores, e.g. 1.20 gives 120.
     */
    public static int makeVersion(int major, int minor) {
        // minor must stay below 100, or versions collide; e.g. makeVersion(1, 100) equals
        // makeVersion(2, 0) at 200.
        return major * 100 + minor;
    }

    /**
     * Table names are stored as given, so the name is returned unchanged.
     */
    public static String decrypt(SQLiteDatabase db, String tableName) {
        return tableName;
    }

    static String createTableSql(String table, List<String> definitions) {
        // IF NOT EXISTS lets the statement run on a database that already has the table;
        // definitions are joined with commas, e.g. CREATE TABLE IF NOT EXISTS IdUsage (Id TEXT
        // PRIMARY KEY,Type TEXT,...);
        return "CREATE TABLE IF NOT EXISTS " + table + " (" + android.text.TextUtils.join(",", definitions) + ");";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "[onCreate] version=" + DATABASE_VERSION);
        for (Map.Entry<String, List<String>> table : TABLES.entrySet()) {
            // All base tables are created before the migrations run, so every migration finds them
            // in place.
            db.execSQL(createTableSql(table.getKey(), table.getValue()));
        }
        // Starting from BASE_VERSION runs every registered migration, so a new database ends in
        // the same schema as an upgraded one.
        upgrade(db, BASE_VERSION, DATABASE_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "[onUpgrade] oldVersion=" + oldVersion + ", newVersion=" + newVersion);
        // Only migrations whose version lies in (oldVersion, newVersion] run; e.g. from 118 to
        // 120, a migration at 118 is skipped and ones at 119 and 120 run.
        upgrade(db, oldVersion, newVersion);
    }

    private static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (DatabaseUpgrade.DatabaseMigration migration : MIGRATIONS) {
            if (migration.getVersion() > oldVersion && migration.getVersion() <= newVersion) {
                migration.upgrade(db);
            }
        }
    }

    /**
     * Holds the one open helper. reset closes it; the next call opens the database again.
     */
    public enum Holder {
        INSTANCE;

        /**
         * Built lazily and dropped by reset; access goes through the synchronized methods, which
         * share the enum constant's monitor.
         */
        private DatabaseOpenHelper helper;

        public synchronized DatabaseOpenHelper getOpenHelper() {
            if (helper == null) {
                // Built from AppContext.getInstance() on the first call after start or after
                // reset.
                helper = new DatabaseOpenHelper(com.pf.common.AppContext.getInstance());
            }
            return helper;
        }

        public SQLiteDatabase getReadableDatabase() {
            // Not synchronized itself, but it reaches the helper through the synchronized
            // getOpenHelper; SQLiteOpenHelper opens the database file on first call.
            return getOpenHelper().getReadableDatabase();
        }

        public SQLiteDatabase getWritableDatabase() {
            return getOpenHelper().getWritableDatabase();
        }

        public synchronized void reset() {
            if (helper != null) {
                // Closing the helper closes its open database, so a database handed out earlier
                // can't be used afterwards; the next getOpenHelper builds a new helper.
                helper.close();
                helper = null;
            }
        }
    }

    /**
     * The kinds of content kept in this database; all share the one helper.
     */
    public enum Type {
        SKU;

        public DatabaseOpenHelper getHelper() {
            // Every type returns the Holder's single helper, so reset affects all of them alike.
            return Holder.INSTANCE.getOpenHelper();
        }
    }
}
