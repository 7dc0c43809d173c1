/*
 * Writes, lists and deletes rows of the Look table. toContentValues is the one mapping from a
 * DatabaseResult to a row, and LookMetadataDao.update shares it, so inserts and updates always
 * fill the same columns. It copies type, version and modification time out of the JSON, which lets
 * queryGuids filter on Type without parsing JSON.
 */
package com.torletro.youcammakeup.database.ymk.look;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pf.common.utility.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Look table: one row per installed look (or element a look refers to), keyed by its guid,
 * with its metadata JSON.
 */
public final class LookDao {

    private static final String TAG = "LookDao";

    static final String TABLE = "Look";

    private LookDao() {
    }

    /**
     * The key is stored as Guid exactly as given, and it need not equal the look's own guid.
     */
    static ContentValues toContentValues(String key, DatabaseResult look) {
        final ContentValues values = new ContentValues();
        values.put("Guid", key);
        values.put("Type", look.getType());
        values.put("Version", look.getVersion());
        values.put("LastModified", look.getLastModified());
        values.put("JsonString", look.toJson().toString());
        return values;
    }

    /**
     * A row with the same key is replaced.
     */
    public static boolean insert(SQLiteDatabase db, String key, DatabaseResult look) {
        // -1 from insertWithOnConflict means the write failed; it is logged and returned as false.
        final long id = db.insertWithOnConflict(TABLE, null, toContentValues(key, look), SQLiteDatabase.CONFLICT_REPLACE);
        if (id < 0) {
            Log.e(TAG, "[insert] failed, key=" + key);
        }
        return id >= 0;
    }

    /**
     * The guids of the stored looks of the given types; no type gives every look.
     */
    public static List<String> queryGuids(SQLiteDatabase db, String... types) {
        // Builds one placeholder per type, e.g. two types give "Type IN (?,?)", and the types are
        // bound as arguments; with no type there is neither a selection nor any arguments.
        final String selection = types.length == 0 ? null
                : "Type IN (" + android.text.TextUtils.join(",", java.util.Collections.nCopies(types.length, "?")) + ")";
        final List<String> guids = new ArrayList<>();
        try (Cursor c = db.query(TABLE, new String[]{"Guid"}, selection, types.length == 0 ? null : types, null, null, null)) {
            // No order is requested, so the guids come back in whatever order SQLite returns them.
            while (c.moveToNext()) {
                guids.add(c.getString(0));
            }
        }
        Log.d(TAG, "[queryGuids] types=" + Arrays.toString(types) + ", size=" + guids.size());
        return guids;
    }

    public static int delete(SQLiteDatabase db, String key) {
        // Returns the number of rows removed, 0 when no look has the key.
        return db.delete(TABLE, "Guid=?", new String[]{key});
    }
}
