/*
 * Stores and reads rows of a SQLite cache table, each holding a guid, a type, a JSON string and a
 * download state. Callers build a CacheRow and write it with addOrUpdate, change only its state
 * with updateState, and read rows back through findByGuid or getAll, which both go through
 * queryRows and readRow. Each write runs one statement in a transaction on the shared writable
 * database, and catches, logs and reports any Throwable as false instead of throwing it. Reads
 * turn any failure into an empty result.
 */
package com.torletro.youcammakeup.database.ymk.cachestrategy;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.database.ymk.DatabaseOpenHelper;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.pf.common.checks.Checks;
import com.pf.common.utility.Log;

import java.util.Collections;
import java.util.List;

public final class CacheStrategyForCacheFirstThenUpdateDao {
    /**
     * Rows persist a State by its ordinal and read it back through values(), so reordering or
     * inserting constants changes the meaning of rows already stored.
     */
    public enum State {
        DOWNLOADING,
        DOWNLOADED;
    }

    public enum Type {
        SKU("sku"),
        LOOK("look"),
        SKU_SET("sku_set");

        /**
         * Text written to the Type column; fromDbString maps it back case-insensitively, so a
         * stored "SKU" still reads as SKU.
         */
        final String dbString;

        Type(String dbString) {
            this.dbString = dbString;
        }

        static Type fromDbString(String dbString) {
            for (Type type : values()) {
                if (type.dbString.equalsIgnoreCase(dbString)) {
                    return type;
                }
            }
            // Inside queryRows this error is caught like any other failure, so one row with an
            // unknown type makes the whole query return an empty list.
            throw new AssertionError("Unknown type=" + dbString);
        }
    }

    /**
     * Immutable value passed between callers and the table; the constructor rejects a null in any
     * field, so every row read or written has all four values.
     */
    public static final class CacheRow {
        public final String guid;
        public final Type type;
        public final String jsonString;
        public final State state;

        public CacheRow(String guid,
                        Type type,
                        String jsonString,
                        State state) {
            this.guid = Checks.checkNotNull(guid, "guid can't be null");
            this.type = Checks.checkNotNull(type, "type can't be null");
            this.jsonString = Checks.checkNotNull(jsonString, "jsonString can't be null");
            this.state = Checks.checkNotNull(state, "state can't be null");
        }

        ContentValues toContentValues() {
            ContentValues values = new ContentValues();
            values.put("Guid", guid);
            values.put("Type", type.dbString);
            values.put("JsonString", jsonString);
            // The state is stored by its ordinal.
            values.put("State", state.ordinal());
            return values;
        }

        @Override
        public String toString() {
            return com.google.common.base.MoreObjects.toStringHelper(CacheRow.class)
                    .add("guid", guid)
                    .add("type", type.dbString)
                    .add("jsonString", jsonString)
                    .add("state", state)
                    .toString();
        }
    }

    private static CacheRow readRow(Cursor csr) {
        final String guid = csr.getString(csr.getColumnIndexOrThrow("Guid"));
        final String typeText = csr.getString(csr.getColumnIndexOrThrow("Type"));
        final String jsonString = csr.getString(csr.getColumnIndexOrThrow("JsonString"));
        final int stateInt = csr.getInt(csr.getColumnIndexOrThrow("State"));
        // An ordinal outside values() throws here, which queryRows also turns into an empty list.
        return new CacheRow(guid, Type.fromDbString(typeText), jsonString, State.values()[stateInt]);
    }

    private static SQLiteDatabase getReadableDatabase() {
        return DatabaseOpenHelper.Holder.INSTANCE.getOpenHelper().getReadableDatabase();
    }

    public static SQLiteDatabase getWritableDatabase2() {
        return DatabaseOpenHelper.Holder.INSTANCE.getOpenHelper().getWritableDatabase();
    }

    public static boolean addOrUpdate(CacheRow row) {
        Checks.checkNotNull(row, "row can't be null");
        long rowId = -1;

        final SQLiteDatabase db = getWritableDatabase2();
        db.beginTransaction();
        try {
            // With CONFLICT_REPLACE, a row that breaks a unique constraint is removed and this one
            // inserted in its place; the call returns -1 when nothing is inserted.
            rowId = db.insertWithOnConflict("CacheStrategyForCacheFirstThenUpdate",
                    null, row.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
            // Marking success before endTransaction commits the insert; if an exception skips this
            // line, endTransaction in finally rolls it back, even after the catch returns false.
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            Log.d("CacheStrategyForCacheFirstThenUpdateDao", "addOrUpdate row=" + row, e);
            return false;
        } finally {
            db.endTransaction();
        }

        return rowId != -1;
    }

    public static boolean updateState(String guid, State state) {
        guid = Checks.checkNotNull(guid, "guid can't be null");
        long rowId = -1;

        final SQLiteDatabase db = getWritableDatabase2();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("State", state.ordinal());
            // update gives the number of changed rows, not a row id, so the result stays true when
            // no row has this guid and is false only after a caught exception.
            rowId = db.update("CacheStrategyForCacheFirstThenUpdate",
                    values, "Guid=?", new String[] { guid });
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            Log.d("CacheStrategyForCacheFirstThenUpdateDao", "updateState guid=" + guid + ", state=" + state, e);
            return false;
        } finally {
            db.endTransaction();
        }

        return rowId != -1;
    }

    public static boolean deleteByGuid(String guid) {
        guid = Checks.checkNotNull(guid, "guid can't be null");

        final SQLiteDatabase db = getWritableDatabase2();
        db.beginTransaction();
        try {
            // Deleting a guid that has no row is not an error, so this still returns true.
            db.delete("CacheStrategyForCacheFirstThenUpdate",
                    "Guid=?", new String[]{guid});
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            Log.d("CacheStrategyForCacheFirstThenUpdateDao", "deleteByGuid guid=" + guid, e);
            return false;
        } finally {
            db.endTransaction();
        }

        return true;
    }

    // Returns an empty list when nothing matches or the query fails.
    private static List<CacheRow> queryRows(String selection, String[] selectionArgs) {
        final SQLiteDatabase db = getReadableDatabase();
        // Try-with-resources closes the cursor on every path, including the early empty return and
        // a failing readRow.
        try (Cursor csr = db.query("CacheStrategyForCacheFirstThenUpdate",
                null, selection, selectionArgs, null, null, null, null)) {
            // moveToFirst is false when the query matched nothing, which gives the empty list
            // without building one.
            if (!csr.moveToFirst()) {
                return Collections.emptyList();
            }

            ImmutableList.Builder<CacheRow> builder = ImmutableList.builder();
            do {
                builder.add(readRow(csr));
            } while (csr.moveToNext());
            return builder.build();
        } catch (Throwable e) {
            Log.d("CacheStrategyForCacheFirstThenUpdateDao", "getRows", e);
            return Collections.emptyList();
        }
    }

    public static Optional<CacheRow> findByGuid(String guid) {
        final List<CacheRow> rows = queryRows("Guid=?", new String[] { guid });
        // Only the first matching row is used; more rows for the same guid are ignored.
        return !rows.isEmpty() ? Optional.of(rows.get(0)) : Optional.absent();
    }

    public static List<CacheRow> getAll() {
        // Null selection and arguments select every row in the table.
        return queryRows(null, null);
    }

    public static boolean clear() {
        final SQLiteDatabase db = getWritableDatabase2();
        db.beginTransaction();

        try {
            // A null where clause deletes all rows, and the transaction still commits when the
            // table is already empty.
            db.delete("CacheStrategyForCacheFirstThenUpdate", null, null);
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            Log.d("CacheStrategyForCacheFirstThenUpdateDao", "clear", e);
            return false;
        } finally {
            db.endTransaction();
        }

        return true;
    }
}
