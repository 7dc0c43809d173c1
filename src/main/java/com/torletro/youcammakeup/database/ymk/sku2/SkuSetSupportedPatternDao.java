/*
 * Stores and loads SkuSetSupportedPattern rows through one query path, one insert path and two
 * delete paths. queryPatterns walks the cursor through readPattern, which hands the Metadata text
 * to the Builder's JSON parsing. insertPattern writes the row built by toContentValues. Query
 * failures become an empty list, while insert errors are rethrown.
 */
package com.torletro.youcammakeup.database.ymk.sku2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.pf.common.io.IO;
import com.pf.common.utility.Log;
import com.pf.common.utility.ExceptionUtils;
import com.pf.ymk.template.Contract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SkuSetSupportedPatternDao {

    private static final String TAG = SkuSetSupportedPatternDao.class.getSimpleName();

    /**
     * No orderBy is given, so patterns come back in whatever order SQLite yields.
     */
    public static List<SkuSetSupportedPattern> queryPatternsBySkuSetId(SQLiteDatabase db, String skuSetId) {
        return queryPatterns(db, "SkuSetId=?", new String[]{skuSetId}, null);
    }

    /**
     * A bad selection, a query error or a JSON parse failure inside readPattern is caught and
     * logged. Each of these returns the same immutable empty list as a query that matches no rows.
     */
    public static List<SkuSetSupportedPattern> queryPatterns(SQLiteDatabase db, String selection, String[] selectionArgs, String orderBy) {
        Cursor cursor = null;
        try {
            cursor = db.query("SkuSetSupportedPattern", Contract.SkuSetSupportedPatternTable.getColumns(), selection, selectionArgs, null, null, null, orderBy);
            if (SqlHelpers.hasRows(cursor)) {
                List<SkuSetSupportedPattern> patterns = new ArrayList<>();
                do {
                    patterns.add(readPattern(cursor));
                } while (cursor.moveToNext());
                return patterns;
            } else {
                return Collections.emptyList();
            }
        } catch (Throwable e) {
            Log.d(TAG, "", e);
            return Collections.emptyList();
        } finally {
            // This runs on every path, so the cursor is closed even after a parse error.
            IO.closeQuietly(cursor);
        }
    }

    /**
     * Null means insert returned a negative id; a thrown error is logged and rethrown. On success,
     * the caller's object comes back unchanged.
     */
    public static SkuSetSupportedPattern insertPattern(SQLiteDatabase db, SkuSetSupportedPattern pattern) {
        ContentValues values = pattern.toContentValues();
        try {
            long id = db.insert(YmkDatabase.decrypt(db, "SkuSetSupportedPattern"), null, values);
            if (id < 0) {
                Log.d(TAG, "db.insert failed. id: " + id);
                return null;
            }
        } catch (Throwable e) {
            Log.d(TAG, "db.insert error", e);
            throw ExceptionUtils.propagate(e);
        }
        return pattern;
    }

    /**
     * Returns true even when no row matched; the count is only logged.
     */
    public static boolean deleteBySkuSetId(SQLiteDatabase db, String skuSetId) {
        String[] args = {skuSetId};
        int rowsAffected = db.delete(YmkDatabase.decrypt(db, "SkuSetSupportedPattern"), "SkuSetId = ?", args);
        Log.b(TAG, "[delete] delete id: " + skuSetId + ", rowsAffected != 1, rowsAffected: " + rowsAffected);
        return true;
    }

    public static boolean deleteAll(SQLiteDatabase db) {
        db.execSQL("DELETE FROM " + YmkDatabase.decrypt(db, "SkuSetSupportedPattern"));
        return true;
    }

    /**
     * A null Metadata cell and the stored text "null" both leave the pattern with null metadata,
     * so callers of getMetadata must handle null.
     */
    private static SkuSetSupportedPattern readPattern(Cursor cursor) {
        int skuSetIdIndex = cursor.getColumnIndex("SkuSetId");
        int patternGuidIndex = cursor.getColumnIndex("PatternGuid");
        int metadataIndex = cursor.getColumnIndex("Metadata");

        String skuSetId = cursor.getString(skuSetIdIndex);
        String patternGuid = cursor.getString(patternGuidIndex);
        String metadataJson = cursor.getString(metadataIndex);
        return new SkuSetSupportedPattern.Builder(skuSetId).withPatternGuid(patternGuid).withMetadataJson(metadataJson).build();
    }
}
