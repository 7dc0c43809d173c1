/*
 * Finds a Look row by guid and rebuilds its DatabaseResult from the stored JSON.
 */
package com.torletro.youcammakeup.database.ymk.metadata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.database.ymk.look.DatabaseResult;
import com.pf.common.utility.Log;

import org.json.JSONObject;

/**
 * Reads the metadata of a stored look from the Look table.
 */
public final class MetadataDao {

    private static final String TAG = "MetadataDao";

    private MetadataDao() {
    }

    /**
     * Null when no look has the guid or its JSON can't be read.
     */
    public static DatabaseResult query(SQLiteDatabase db, String guid) {
        // Only the first matching row is read; Guid is the table's primary key.
        try (Cursor c = db.query("Look", new String[]{"JsonString"}, "Guid=?", new String[]{guid}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            return new DatabaseResult(new JSONObject(c.getString(0)));
        } catch (Throwable t) {
            Log.e(TAG, "[query] guid=" + guid, t);
            return null;
        }
    }
}
