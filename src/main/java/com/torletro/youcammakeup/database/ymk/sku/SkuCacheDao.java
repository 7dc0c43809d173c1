/*
 * Static helpers that read and write the SkuCache SQLite table, with rows keyed by the Ext_1
 * column. Reads that return SkuMetadata go through querySkus, which builds each object from a
 * row's JsonString and IsDeleted columns; querySingleSku limits that query to its first row.
 * Inserts, deletes and the IsDeleted update pass the table name through YmkDatabase.decrypt.
 * Errors are logged and become null, false or an empty list instead of being thrown. Start and end
 * date filters apply only when SkuManager.isVenus() is false.
 */
package com.torletro.youcammakeup.database.ymk.sku;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.MediaPaths;
import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.torletro.youcammakeup.kernelctrl.sku.SkuManager;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.pf.common.io.IO;
import com.pf.common.utility.CollectionHelper;
import com.pf.common.utility.Log;
import com.pf.ymk.template.Contract;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class SkuCacheDao {

    /**
     * Builds the WHERE clause and its arguments in placeholder order. For example, when not Venus
     * and includeHidden is false, the clause is "SkuStartDate<=? and SkuEndDate>=? and SkuType=?
     * and IsDeleted = 0" with arguments [now, now, type]. When Venus, it is only "SkuType=? and
     * IsDeleted = 0" with [type].
     */
    public static Collection<SkuMetadata> getSkusByTypeAndDate(SQLiteDatabase db, String type, long nowInSec, boolean includeHidden) {
        boolean isVenus = SkuManager.isVenus();
        StringBuilder sb = new StringBuilder();
        Collection<String> vals = new ArrayList<>();
        if (!isVenus) {
            sb.append("SkuStartDate<=? and SkuEndDate>=?");
            vals.add(String.valueOf(nowInSec));
            vals.add(String.valueOf(nowInSec));
            // The trailing " and " joins the date clause to the type clause appended next, so it
            // is added only together with the date clause.
            sb.append(" and ");
        }
        // With includeHidden, rows marked by markAsDeleted (IsDeleted = 1) are returned as well.
        sb.append(includeHidden ? "SkuType=?" : "SkuType=?" + " and " + "IsDeleted" + " = 0");
        vals.add(type);
        String selection = sb.toString();
        String[] selectionArgs = new String[vals.size()];
        vals.toArray(selectionArgs);
        return querySkus(db, selection, selectionArgs, null);
    }

    public static SkuMetadata getSkuByExt1(SQLiteDatabase db, String ext1) {
        String selection = "Ext_1=?";
        String[] selectionArgs = {ext1};
        return querySingleSku(db, selection, selectionArgs);
    }

    /**
     * Same date rule as getSkusByTypeAndDate but keyed by Ext_1; yields null when no row matches
     * or the query fails.
     */
    public static SkuMetadata getSkuByExt1AndDate(SQLiteDatabase db, String ext1, long nowInSec) {
        boolean isVenus = SkuManager.isVenus();
        String selection = !isVenus ? "Ext_1=? and SkuStartDate<=? and SkuEndDate>=?" : "Ext_1=?";
        String[] selectionArgs = !isVenus ? new String[]{ext1, String.valueOf(nowInSec), String.valueOf(nowInSec)} : new String[]{ext1};
        return querySingleSku(db, selection, selectionArgs);
    }

    /**
     * No selection, so every row is returned, including rows marked as deleted.
     */
    public static List<SkuMetadata> getAllSkus(SQLiteDatabase db) {
        String selection = null;
        String[] selectionArgs = null;
        return querySkus(db, selection, selectionArgs, null);
    }

    /**
     * @return The existing sku if found, else the inserted sku, or null if the insert failed.
     */
    public static SkuMetadata getOrInsertSku(
        SQLiteDatabase db,
        String infoId,
        SkuMetadata skuMetadata) {

        // The lookup uses infoId, and skuMetadata is inserted only when no row with that Ext_1
        // exists, so an existing row is never overwritten.
        final SkuMetadata oldSkuMetadata = getSkuByExt1(db, infoId);
        return oldSkuMetadata != null ? oldSkuMetadata : insertSku(db, skuMetadata);
    }

    /**
     * On success, returns the same info object that was passed in, not a copy read back from the
     * table.
     */
    private static SkuMetadata insertSku(SQLiteDatabase db, SkuMetadata info) {
        ContentValues datas = info.toContentValues();

        long newRowId;
        try {
            newRowId = db.insert(YmkDatabase.decrypt(db, "SkuCache"), null, datas);
        } catch (Throwable r) {
            Log.d("SkuCacheDAO", r.getMessage(), r);
            return null;
        }

        // SQLiteDatabase.insert returns -1 when the insert fails, so any negative row id maps to
        // null.
        return newRowId < 0 ? null : info;
    }

    /**
     * Returns true whenever delete runs without throwing, even if no row matched; false only on an
     * exception.
     */
    public static boolean deleteSkuByExt1(SQLiteDatabase db, String ext1) {
        String selection = "Ext_1" + "=?";
        String[] selectionArgs = { ext1 };

        try {
            db.delete(YmkDatabase.decrypt(db, "SkuCache"), selection, selectionArgs);
            return true;
        } catch (Throwable r) {
            Log.d("SkuCacheDAO", r.getMessage(), r);
        }
        return false;
    }

    public static boolean deleteAllSkus(SQLiteDatabase db) {
        try {
            db.delete(YmkDatabase.decrypt(db, "SkuCache"), null, null);
            return true;
        } catch (Throwable r) {
            Log.d("SkuCacheDAO", r.getMessage(), r);
            return false;
        }
    }

    public static List<String> getAllIds(SQLiteDatabase db) {
        return queryIds(db, (String) null, (String[]) null);
    }

    /**
     * @return The list id which is not null. Never be null.
     */
    private static List<String> queryIds(SQLiteDatabase db, String selection, String[] selectionArgs) {
        String[] columns = {"Ext_1"};
        List<String> ids;
        Cursor c = null;
        try {
            ids = new ArrayList<>();
            // The first argument true makes the query DISTINCT, so an Ext_1 value held by several
            // rows appears once.
            c = db.query(true, "SkuCache", columns, selection, selectionArgs, null, null, null, null);
            if (!SqlHelpers.hasRows(c)) {
                return ids;
            }

            // The do-while reads the current row before advancing, so it expects the cursor to
            // already sit on the first row once hasRows succeeds.
            do {
                String id = c.getString(c.getColumnIndex("Ext_1"));
                ids.add(id);
            } while (c.moveToNext());

            return ids;
        } catch (Throwable th) {
            Log.d("SkuCacheDAO", "getAllIds", th);
            // An error yields the immutable Collections.emptyList(), while an empty result yields
            // a new mutable ArrayList.
            ids = Collections.emptyList();
        } finally {
            IO.closeQuietly(c);
        }
        return ids;
    }

    /**
     * Returns the distinct Ext_1 values of rows soft-deleted by markAsDeleted, or an empty list on
     * error.
     */
    public static List<String> getIdsByIsDeleted(SQLiteDatabase db) {
        String selection = "IsDeleted" + " = 1";
        List<String> ids;
        Cursor c = null;
        try {
            ids = new ArrayList<>();
            String columnName = "Ext_1";
            String[] columns = {"Ext_1"};
            c = db.query(true, "SkuCache", columns, selection, null, null, null, null, null);
            if (!SqlHelpers.hasRows(c)) {
                return ids;
            }

            do {
                String id = c.getString(c.getColumnIndex(columnName));
                ids.add(id);
            } while (c.moveToNext());

            return ids;
        } catch (Throwable th) {
            Log.d("SkuCacheDAO", "getIDsByIsDeleted", th);
            ids = Collections.emptyList();
        } finally {
            IO.closeQuietly(c);
        }
        return ids;
    }

    /**
     * Soft delete: the rows stay in the table with IsDeleted set to 1, so getIdsByIsDeleted finds
     * them and getSkusByTypeAndDate hides them unless includeHidden is set. The ids are joined
     * into the IN list by SqlHelpers.toSqlList.
     */
    public static boolean markAsDeleted(SQLiteDatabase db, List<String> ids) {
        try {
            String sql = "UPDATE " + YmkDatabase.decrypt(db, "SkuCache") + " SET " + "IsDeleted" +
                    " = 1 WHERE " + "Ext_1" + " IN (" + SqlHelpers.toSqlList(ids) + ")";
            db.execSQL(sql);
            return true;
        } catch (Throwable r) {
            Log.d("SkuCacheDAO", "markAsDeleted", r);
        }
        return false;
    }

    /**
     * @return The database objects. Never be null.
     */
    private static List<SkuMetadata> querySkus(SQLiteDatabase db, String selection, String[] selectionArgs, String limitClause) {
        // Returned unchanged, and empty, both when there are no rows and when the query or parsing
        // throws.
        List<SkuMetadata> skusMetadata = new ArrayList<>();
        Cursor c = null;
        try {
            // Passing null for limitClause returns every matching row; querySingleSku passes
            // MediaPaths.ONE to limit the result to its first row.
            c = db.query("SkuCache", Contract.SkuCacheTable.columns(), selection, selectionArgs, null, null, null, limitClause);
            if (!SqlHelpers.hasRows(c)) {
                return skusMetadata;
            }

            // Column indexes are looked up once, before the loop, and reused for every row.
            int jsonColIdx = c.getColumnIndex("JsonString");
            int deleteIdx = c.getColumnIndex("IsDeleted");

            // Rows read before a failure are dropped; an error yields the empty list
            List<SkuMetadata> loaded = new ArrayList<>();
            int numRows = c.getCount();
            c.moveToFirst();
            for (int i = 0; i < numRows; ++i) {
                String json_string = c.getString(jsonColIdx);
                // An IsDeleted value of 1 becomes true in the SkuMetadata constructor; any other
                // value becomes false.
                int publicInt = c.getInt(deleteIdx);
                loaded.add(new SkuMetadata(new JSONObject(json_string), publicInt == 1));
                c.moveToNext();
            }
            return loaded;
        } catch (Throwable r) {
            Log.d("SkuCacheDAO", r.getMessage(), r);
        } finally {
            IO.closeQuietly(c);
        }
        return skusMetadata;
    }

    private static SkuMetadata querySingleSku(SQLiteDatabase db, String selection, String[] selectionArgs) {
        List<SkuMetadata> skusMetadata = querySkus(db, selection, selectionArgs, MediaPaths.ONE);
        // Returns the first row's SkuMetadata, or null when querySkus found nothing or failed.
        return CollectionHelper.isNullOrEmpty(skusMetadata) ? null : skusMetadata.get(0);
    }

    /**
     * Copies the ids into a HashSet so duplicates do not affect the count check; for example,
     * ["a","a","b"] becomes a set of size 2. The call resolves to the more specific Set overload,
     * not to this method.
     */
    public static boolean containsAll(SQLiteDatabase db, Collection<String> skuIds) {
        Log.info("SkuCacheDAO", "[containsAll] collection size=" + skuIds.size());
        return containsAll(db, new HashSet<>(skuIds));
    }

    public static boolean containsAll(SQLiteDatabase db, Set<String> skuIds) {
        ImmutableList<String> skuIdList = FluentIterable.from(skuIds).toList();
        Cursor c = null;
        try {
            // Counts the rows whose Ext_1 is in the set. For example, with {a,b,c} where only a
            // and b are stored, the count is 2, which differs from 3, so the result is false.
            String rawQuery = "SELECT COUNT(*) FROM SkuCache WHERE Ext_1 IN (" + SqlHelpers.toSqlList(skuIdList) + ")";
            c = db.rawQuery(rawQuery, null);
            // An empty result, or any exception below, is reported as false.
            if (!SqlHelpers.hasRows(c)) {
                return false;
            }
            c.moveToFirst();

            int count = c.getInt(0);
            Log.info("SkuCacheDAO", "containsAll::ids.size()=" + skuIds.size() + ", count=" + count);
            return skuIds.size() == count;
        } catch (Throwable tr) {
            Log.d("SkuCacheDAO", "containsAll failed", tr);
            return false;
        } finally {
            IO.closeQuietly(c);
        }
    }
}
