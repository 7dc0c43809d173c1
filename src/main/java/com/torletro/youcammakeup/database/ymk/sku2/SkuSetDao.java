/*
 * Static helpers that read, replace, flag and delete rows of the SkuSet table through an
 * SQLiteDatabase the caller supplies, mapping rows to SkuSet via fromCursor. Each read opens a
 * Cursor, collects rows and closes it in a finally block. Read errors are logged and turned into
 * an empty list or map. Writes address the table by the name YmkDatabase.decrypt returns for
 * "SkuSet", whereas reads pass "SkuSet" directly.
 */
package com.torletro.youcammakeup.database.ymk.sku2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.google.common.base.Optional;
import com.pf.common.io.IO;
import com.pf.common.utility.CollectionHelper;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.Log;
import com.pf.ymk.template.Contract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkuSetDao {

    private static final String TAG = "SkuSetDao";

    /**
     * Looks up one id through findSkuSets and returns the first row found. It returns absent when
     * there is no match or the query failed.
     */
    public static Optional<SkuSet> findSkuSet(SQLiteDatabase db, String skuSetId) {
        List<SkuSet> list = findSkuSets(db, Collections.singletonList(skuSetId));
        return CollectionHelper.isEmpty(list) ? Optional.<SkuSet>absent() : Optional.of(list.get(0));
    }

    public static List<SkuSet> findSkuSets(SQLiteDatabase db, List<String> skuSetIds) {
        // Builds the IN list with SqlHelpers.toSqlList and passes no selection arguments. An empty
        // result means either no match or a logged error.
        String sql = "SkuSetID IN (" + SqlHelpers.toSqlList(skuSetIds) + ")";
        return queryWithArgs(db, sql, null, null);
    }

    /**
     * Queries every column listed by Contract.SkuSetTable and maps each row with fromCursor. A
     * null limit means no limit.
     */
    private static List<SkuSet> queryWithArgs(SQLiteDatabase db, String whereClause, String[] whereArgs, String limit) {
        Cursor c = null;
        try {
            c = db.query("SkuSet", Contract.SkuSetTable.getColumns(), whereClause, whereArgs, null, null, null, limit);
            if (!SqlHelpers.hasRows(c)) {
                return Collections.emptyList();
            }

            List<SkuSet> list = new ArrayList<>();
            // The do/while reads the current row before advancing, so it requires the cursor to
            // sit on the first row once hasRows returns true.
            do {
                list.add(fromCursor(c));
            } while (c.moveToNext());

            return list;
        } catch (Throwable e) {
            Log.d(TAG, "", e);
            return Collections.emptyList();
        } finally {
            IO.closeQuietly(c);
        }
    }

    /**
     * Returns only the ids of rows whose Type equals the argument, which is bound as a selection
     * argument. Errors give an empty list.
     */
    public static List<String> getSkuSetIdsByType(SQLiteDatabase db, String type) {
        Cursor c = null;
        try {
            c = db.query("SkuSet", new String[]{"SkuSetID"}, "Type=?", new String[]{type}, null, null, null, null);
            if (!SqlHelpers.hasRows(c)) {
                return Collections.emptyList();
            }

            List<String> list = new ArrayList<>();
            do {
                final String skuSetId = c.getString(c.getColumnIndex("SkuSetID"));
                list.add(skuSetId);
            } while (c.moveToNext());

            return list;
        } catch (Throwable e) {
            Log.d(TAG, "", e);
            return Collections.emptyList();
        } finally {
            IO.closeQuietly(c);
        }
    }

    /**
     * Maps every row's id to a partial SkuSet holding only the id, LastModified and the IsDeleted
     * flag. Its type, vendor, customer id, version and metadata stay null.
     */
    public static Map<String, SkuSet> getLastModifiedMap(SQLiteDatabase db) {
        Cursor c = null;
        try {
            c = db.query(
                    "SkuSet"
                    , new String[]{"SkuSetID", "LastModified", "IsDeleted"}
                    , null, null, null, null, null, null);
            if (!SqlHelpers.hasRows(c)) {
                return Collections.emptyMap();
            }

            Map<String, SkuSet> map = new HashMap<>();
            do {
                final String skuSetId = c.getString(c.getColumnIndex("SkuSetID"));
                final long lastModified = c.getLong(c.getColumnIndex("LastModified"));
                final boolean isDeleted = c.getInt(c.getColumnIndex("IsDeleted")) > 0;
                // A repeated SkuSetID overwrites the earlier entry, so the last row read wins.
                map.put(skuSetId, new SkuSet.Builder(skuSetId).setLastModified(lastModified).setDeleted(isDeleted).build());
            } while (c.moveToNext());

            return map;
        } catch (Throwable e) {
            Log.d(TAG, "", e);
            return Collections.emptyMap();
        } finally {
            IO.closeQuietly(c);
        }
    }

    /**
     * Inserts the row, or replaces a row that conflicts on a unique key. It returns the given
     * SkuSet on success and null when SQLite reports -1. Any thrown error is logged and rethrown
     * as a RuntimeException.
     */
    public static SkuSet replaceSkuSet(SQLiteDatabase db, SkuSet skuSet) {
        final ContentValues values = skuSet.toContentValues();
        try {
            long id = db.replace(YmkDatabase.decrypt(db, "SkuSet"), null, values);
            if (id < 0) {
                Log.d(TAG, "db.insert failed. id: " + id);
                return null;
            }
            else {
                return skuSet;
            }
        } catch (Throwable e) {
            Log.d(TAG, "db.insert error", e);
            throw ExceptionUtils.toRuntimeException(e);
        }
    }

    /**
     * Sets IsDeleted to 0 for the listed ids in a single UPDATE. It returns false only when the
     * statement throws, and returns true even if no row matched.
     */
    public static boolean resetDeletedFlags(SQLiteDatabase db, List<String> skuSetIds) {
        try {
            db.execSQL("UPDATE " + YmkDatabase.decrypt(db, "SkuSet") + " SET IsDeleted = 0" + " WHERE SkuSetID IN (" + SqlHelpers.toSqlList(skuSetIds) + ")");
            return true;
        } catch (Throwable e) {
            Log.d(TAG, "resetIsDeletedFlag", e);
            return false;
        }
    }

    /**
     * Returns true only when exactly one row was removed; an unknown id removes 0 rows and gives
     * false. Exceptions from db.delete are not caught here.
     */
    public static boolean deleteSkuSet(SQLiteDatabase db, String skuSetId) {
        final String[] whereArgs = {skuSetId};
        final int rowsAffected = db.delete(YmkDatabase.decrypt(db, "SkuSet"), "SkuSetID = ?", whereArgs);
        if (rowsAffected != 1) {
            Log.d(TAG, "[delete] delete id: " + skuSetId + ", rowsAffected != 1, rowsAffected: " + rowsAffected);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Removes every row and returns true. A failure surfaces as an exception rather than as false.
     */
    public static boolean deleteAll(SQLiteDatabase db) {
        db.execSQL("DELETE FROM " + YmkDatabase.decrypt(db, "SkuSet"));
        return true;
    }

    /**
     * Looks up columns by name, so the column order in Contract.SkuSetTable does not matter.
     * Metadata JSON goes through setMetadataJson, and an IsDeleted value above zero means deleted.
     */
    private static SkuSet fromCursor(Cursor c) {
        final int idxId = c.getColumnIndex("SkuSetID");
        final int idxType = c.getColumnIndex("Type");
        final int idxVendor = c.getColumnIndex("Vendor");
        final int idxCustomerId = c.getColumnIndex("CustomerId");
        final int idxLastModified = c.getColumnIndex("LastModified");
        final int idxMakeupVersion = c.getColumnIndex("MakeupVersion");
        final int idxMetadata = c.getColumnIndex("Metadata");
        final int idxDeleted = c.getColumnIndex("IsDeleted");
        String skuSetId = c.getString(idxId);
        String type = c.getString(idxType);
        String vendor = c.getString(idxVendor);
        String customerId = c.getString(idxCustomerId);
        long lastModified = c.getLong(idxLastModified);
        String makeupVersion = c.getString(idxMakeupVersion);
        String metadataJson = c.getString(idxMetadata);
        boolean deleted = c.getInt(idxDeleted) > 0;
        return new SkuSet.Builder(skuSetId)
                .setType(type)
                .setVendor(vendor)
                .setCustomerId(customerId)
                .setLastModified(lastModified)
                .setMakeupVersion(makeupVersion)
                .setMetadataJson(metadataJson)
                .setDeleted(deleted)
                .build();
    }
}
