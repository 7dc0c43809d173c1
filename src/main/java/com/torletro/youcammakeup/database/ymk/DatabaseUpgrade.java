/*
 * Brings an existing database up to the schema listed in DatabaseOpenHelper.TABLES, and defines
 * the base class of the numbered schema steps. upgradeTables reads each table's present columns
 * through getColumnNames. When none come back it creates the whole table; otherwise it adds each
 * missing column with ALTER TABLE. DatabaseMigration subclasses log through the base upgrade
 * before they change the schema themselves.
 */
package com.torletro.youcammakeup.database.ymk;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pf.common.io.IO;
import com.pf.common.utility.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Schema steps run by DatabaseOpenHelper, each registered under the version it brings the
 * database to.
 */
public final class DatabaseUpgrade {

    private static final String TAG = "DatabaseUpgrade";

    private DatabaseUpgrade() {
    }

    /**
     * Creates every table of the current schema that is missing and adds the columns a present
     * table lacks. Existing rows and columns are kept as they are.
     */
    public static void upgradeTables(SQLiteDatabase db) {
        for (Map.Entry<String, List<String>> table : DatabaseOpenHelper.TABLES.entrySet()) {
            final Set<String> columns = getColumnNames(db, table.getKey());
            if (columns.isEmpty()) {
                db.execSQL(DatabaseOpenHelper.createTableSql(table.getKey(), table.getValue()));
                continue;
            }

            for (String definition : table.getValue()) {
                // The column name is the first word of the definition, e.g. "Type TEXT DEFAULT ''"
                // gives "Type"; ALTER TABLE then receives the whole definition, type and default
                // included.
                final String column = definition.split(" ")[0];
                // Keys and table constraints can't be added to a present table.
                if (definition.startsWith("UNIQUE") || definition.contains("PRIMARY KEY") || columns.contains(column)) {
                    continue;
                }
                Log.d(TAG, "[upgradeTables] add column " + table.getKey() + "." + column);
                db.execSQL("ALTER TABLE " + table.getKey() + " ADD COLUMN " + definition);
            }
        }
    }

    private static Set<String> getColumnNames(SQLiteDatabase db, String table) {
        final Set<String> columns = new HashSet<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            final int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(nameIndex));
            }
        } finally {
            IO.closeQuietly(cursor);
        }
        return columns;
    }

    /**
     * One schema step. Subclasses call super.upgrade first, then change the schema.
     */
    public abstract static class DatabaseMigration {

        public void upgrade(SQLiteDatabase db) {
            Log.d(TAG, "[upgrade] " + getClass().getSimpleName() + " to version " + getVersion());
        }

        /**
         * The schema version this step brings the database to; the subclass shown builds it with
         * DatabaseOpenHelper.makeVersion.
         */
        public abstract int getVersion();
    }
}
