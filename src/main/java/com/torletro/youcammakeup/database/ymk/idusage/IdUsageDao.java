/*
 * Keeps one IdUsage row per downloaded look or SKU and reads the rows back as Record objects.
 * Record.toContentValues and the private query method are the two halves of the mapping. Type is
 * stored as its dbString and turned back with Type.of, and the order of COLUMNS fixes the cursor
 * indexes that query reads. Every read goes through query, so it comes back sorted by LastUsed,
 * newest first.
 */
package com.torletro.youcammakeup.database.ymk.idusage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.YmkDatabase;
import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.pf.common.io.IO;
import com.pf.common.utility.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Usage records of downloaded content: one row per look or SKU id, with its folder, size and the
 * time it was last used. CacheCleaner keeps the most recently used rows that fit the cache size.
 */
public final class IdUsageDao {

    private static final String TAG = "IdUsageDao";

    private static final String TABLE = "IdUsage";
    /**
     * Projection order that query relies on: index 0 Id, 1 Type, 2 Path, 3 Size, 4 LastUsed.
     */
    private static final String[] COLUMNS = {"Id", "Type", "Path", "Size", "LastUsed"};

    private IdUsageDao() {
    }

    public enum Type {
        LOOK("look"),
        SKU("sku");

        /**
         * The text stored in the Type column for this constant.
         */
        final String dbString;

        Type(String dbString) {
            this.dbString = dbString;
        }

        /**
         * Maps stored text back to its constant by exact, case-sensitive match: "look" gives LOOK,
         * while "Look" or any other text throws IllegalArgumentException, which ends the whole
         * query that reads that row.
         */
        static Type of(String dbString) {
            for (Type type : values()) {
                if (type.dbString.equals(dbString)) {
                    return type;
                }
            }
            throw new IllegalArgumentException("Unknown type=" + dbString);
        }
    }

    /**
     * One IdUsage row; its fields are final, so a record never changes after it is built.
     */
    public static final class Record {
        private final String id;
        private final Type type;
        private final String path;
        private final long size;
        private final long lastUsed;

        public Record(String id, Type type, String path, long size, long lastUsed) {
            this.id = id;
            this.type = type;
            this.path = path;
            this.size = size;
            this.lastUsed = lastUsed;
        }

        public String getId() {
            return id;
        }

        public Type getType() {
            return type;
        }

        public String getPath() {
            return path;
        }

        public long getSize() {
            return size;
        }

        public long getLastUsed() {
            return lastUsed;
        }

        /**
         * Column values for a write; the keys match COLUMNS, so a written record reads back
         * unchanged, with the Type stored as its dbString.
         */
        ContentValues toContentValues() {
            ContentValues values = new ContentValues();
            values.put("Id", id);
            values.put("Type", type.dbString);
            values.put("Path", path);
            values.put("Size", size);
            values.put("LastUsed", lastUsed);
            return values;
        }

        @Override
        public String toString() {
            return MoreObjects.toStringHelper("IdUsage")
                    .add("id", id)
                    .add("type", type)
                    .add("path", path)
                    .add("size", size)
                    .add("lastUsed", lastUsed)
                    .toString();
        }
    }

    /**
     * An existing row with the same id is replaced.
     */
    public static boolean insert(SQLiteDatabase db, Record record) {
        // db.replace returns the new row id, or -1 when the write failed; a failure is logged and
        // reported as false.
        long id = db.replace(YmkDatabase.decrypt(db, TABLE), null, record.toContentValues());
        if (id < 0) {
            Log.d(TAG, "db.replace failed. id: " + id);
            return false;
        }
        return true;
    }

    /**
     * Most recently used first.
     */
    public static List<Record> getAll(SQLiteDatabase db) {
        return query(db, null, null);
    }

    public static List<Record> getByType(SQLiteDatabase db, Type type) {
        // Filters on the type's dbString and keeps the same LastUsed ordering as getAll.
        return query(db, "Type=?", new String[]{type.dbString});
    }

    public static Optional<Record> getById(SQLiteDatabase db, String id) {
        List<Record> records = query(db, "Id=?", new String[]{id});
        // If more than one row carried the id, the LastUsed DESC order makes this the most
        // recently used one.
        return records.isEmpty() ? Optional.<Record>absent() : Optional.of(records.get(0));
    }

    /**
     * An id with no record is left as it is.
     */
    public static void updateLastUsed(SQLiteDatabase db, String id, long lastUsed) {
        ContentValues values = new ContentValues();
        values.put("LastUsed", lastUsed);
        // update returns the number of rows changed, so rows=0 in the log means the id had no
        // record.
        int rows = db.update(YmkDatabase.decrypt(db, TABLE), values, "Id=?", new String[]{id});
        Log.d(TAG, "[updateLastUsed] id=" + id + ", rows=" + rows);
    }

    public static boolean deleteById(SQLiteDatabase db, String id) {
        // True only when at least one row was removed.
        return db.delete(YmkDatabase.decrypt(db, TABLE), "Id=?", new String[]{id}) > 0;
    }

    private static List<Record> query(SQLiteDatabase db, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Every read is sorted by LastUsed DESC; getAll's ordering and getById's choice of row
            // both come from this.
            cursor = db.query(YmkDatabase.decrypt(db, TABLE), COLUMNS, selection, selectionArgs, null, null, "LastUsed DESC");
            if (!cursor.moveToFirst()) {
                // Collections.emptyList is immutable, so a caller that may get no rows must not
                // add to the returned list; a non-empty result is a new ArrayList.
                return Collections.emptyList();
            }
            // getCount sizes the list to the number of rows the query found.
            List<Record> records = new ArrayList<>(cursor.getCount());
            do {
                records.add(new Record(
                        cursor.getString(0),
                        Type.of(cursor.getString(1)),
                        cursor.getString(2),
                        cursor.getLong(3),
                        cursor.getLong(4)));
            } while (cursor.moveToNext());
            return records;
        } finally {
            // closeQuietly in finally releases the cursor on every path, including the early
            // return and an exception thrown by Type.of.
            IO.closeQuietly(cursor);
        }
    }
}
