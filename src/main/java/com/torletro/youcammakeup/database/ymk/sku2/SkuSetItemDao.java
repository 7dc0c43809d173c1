/*
 * Reads, inserts and deletes rows of the SkuSetItem table and converts each row to and from a
 * SkuSetItem. Every query goes through queryItems, which walks the cursor with readItem and turns
 * both an empty result and any thrown error into an empty list. Inserts build their row from
 * SkuSetItem.toContentValues. The methods keep no state and use the open database the caller
 * passes in.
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
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SkuSetItemDao {

    private static final String TAG = SkuSetItemDao.class.getSimpleName();

    /**
     * Filters on one set id and returns the List from queryItems, typed here as a Collection.
     */
    public static Collection<SkuSetItem> queryItemsBySkuSetId(SQLiteDatabase db, String skuSetId) {
        return queryItems(db, "SkuSetId=?", new String[]{skuSetId}, null);
    }

    /**
     * A query with no rows and a failed query give the same result, Collections.emptyList(), which
     * is immutable, so a caller must copy the result before adding to it.
     */
    public static List<SkuSetItem> queryItems(SQLiteDatabase db, String selection, String[] selectionArgs, String orderBy) {
        Cursor cursor = null;
        try {
            cursor = db.query("SkuSetItem", Contract.SkuSetItemTable.getColumns(), selection, selectionArgs, null, null, null, orderBy);
            if (SqlHelpers.hasRows(cursor)) {
                List<SkuSetItem> items = new ArrayList<>();
                // The do-while reads the row the cursor is on before it advances, so it relies on
                // hasRows leaving the cursor on a row.
                do {
                    items.add(readItem(cursor));
                } while (cursor.moveToNext());
                return items;
            } else {
                return Collections.emptyList();
            }
        } catch (Throwable e) {
            Log.d(TAG, "", e);
            return Collections.emptyList();
        } finally {
            // This runs on every path, including both early returns and the catch, so the cursor
            // is closed even when readItem throws.
            IO.closeQuietly(cursor);
        }
    }

    /**
     * On success, returns the same object it was given, and the new row id is dropped. Returns
     * null when insert reports a negative id. A thrown error is logged and rethrown instead of
     * being swallowed as in queries.
     */
    public static SkuSetItem insertItem(SQLiteDatabase db, SkuSetItem item) {
        ContentValues values = item.toContentValues();
        try {
            long id = db.insert(YmkDatabase.decrypt(db, "SkuSetItem"), null, values);
            if (id < 0) {
                Log.d(TAG, "db.insert failed. id: " + id);
                return null;
            }
        } catch (Throwable e) {
            Log.d(TAG, "db.insert error", e);
            throw ExceptionUtils.propagate(e);
        }
        return item;
    }


    /**
     * Returns true whether zero rows or many matched; rowsAffected only goes to the log.
     */
    public static boolean deleteBySkuSetId(SQLiteDatabase db, String skuSetId) {
        String[] args = {skuSetId};
        int rowsAffected = db.delete(YmkDatabase.decrypt(db, "SkuSetItem"), "SkuSetId = ?", args);
        Log.b(TAG, "[delete] delete id: " + skuSetId +  ", rowsAffected != 1, rowsAffected: " + rowsAffected);
        return true;
    }

    public static boolean deleteAll(SQLiteDatabase db) {
        db.execSQL("DELETE FROM " + YmkDatabase.decrypt(db, "SkuSetItem"));
        return true;
    }

    /**
     * Columns are looked up by name on each row, so the selected columns must include these four.
     */
    private static SkuSetItem readItem(Cursor cursor) {
        int skuSetIdIndex = cursor.getColumnIndex("SkuSetId");
        int skuGuidIndex = cursor.getColumnIndex("SkuGuid");
        int itemGuidIndex = cursor.getColumnIndex("ItemGuid");
        int metadataIndex = cursor.getColumnIndex("Metadata");

        String skuSetId = cursor.getString(skuSetIdIndex);
        String skuGuid = cursor.getString(skuGuidIndex);
        String itemGuid = cursor.getString(itemGuidIndex);
        String metadata = cursor.getString(metadataIndex);
        return new SkuSetItem.Builder(skuSetId).setSkuGuid(skuGuid).setItemGuid(itemGuid).setMetadata(metadata).build();
    }
}
