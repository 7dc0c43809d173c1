/*
 * Stores and reads texture records (GUID, a set of thumbnail paths, extra data) in the TextureInfo
 * table. Writes go through db.replace, so a row that conflicts on a unique key is replaced rather
 * than rejected. saveMerged first reads the stored row for the same GUID and unions its thumbnail
 * paths with the new ones before writing. Lookups by GUID or by thumbnail text turn cursor rows
 * back into TextureInfo objects and close the cursor on every path.
 */
package com.torletro.youcammakeup.database.ymk.texture;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.MediaPaths;
import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.google.common.collect.ImmutableList;
import com.pf.common.io.IO;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.Log;
import com.pf.ymk.template.Contract;
import com.pf.ymk.template.PathUtils;
import com.pf.ymk.template.TextureInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TextureInfoDao {

    private static final String TAG = "TextureInfoDao";

    /**
     * Returns the given info itself when replace yields a row id, and null when it reports -1;
     * exceptions are logged and rethrown, unlike the query methods, which swallow them.
     */
    public static TextureInfo insert(SQLiteDatabase db, TextureInfo info) {
        ContentValues values = info.toContentValues();
        try {
            String tblName = YmkDatabase.decrypt(db, "TextureInfo");
            long id = db.replace(tblName, null, values);
            if (id >= 0) {
                return info;
            } else {
                Log.d(TAG, "db.insert failed. id: " + id);
                return null;
            }
        } catch (Throwable e) {
            Log.e(TAG, "db.insert exception: " + e.getMessage());
            throw ExceptionUtils.propagate(e);
        }
    }

    /**
     * The Thumbnail column holds one string that PathUtils.toPathSet expands into the path set.
     */
    private static TextureInfo fromCursor(Cursor cursor) {
        String keyGuid = cursor.getString(cursor.getColumnIndex("GUID"));
        String thumbnail = cursor.getString(cursor.getColumnIndex("Thumbnail"));
        String extraData = cursor.getString(cursor.getColumnIndex("ExtraData"));
        return new TextureInfo(keyGuid, PathUtils.toPathSet(thumbnail), extraData);
    }

    /**
     * Yields an empty list for a null database, no matching rows or any exception, so callers
     * cannot tell these cases apart.
     */
    public static List<TextureInfo> getByThumbnailPrefix(SQLiteDatabase db, String thumbnailPathPrefix) {
        if (db == null) {
            return Collections.emptyList();
        }
        Cursor cursor = null;
        try {
            String selection = "Thumbnail LIKE ?";
            // The argument is wrapped in % on both sides, so it matches anywhere in the column,
            // not only as a prefix: "tex/a" also matches "x/tex/a.png".
            cursor = db.query("TextureInfo", Contract.TextureInfoTable.projection(),
                    selection, new String[]{"%" + thumbnailPathPrefix + "%"},
                    null, null, null, null);
            if (!SqlHelpers.hasRows(cursor)) {
                return Collections.emptyList();
            }

            ImmutableList.Builder<TextureInfo> ret = ImmutableList.builder();
            // The do-while reads the current row before advancing, so the cursor must already be
            // on the first row once hasRows passes.
            do {
                ret.add(fromCursor(cursor));
            } while (cursor.moveToNext());
            return ret.build();
        } catch (Throwable e) {
            Log.d(TAG, "getByPossiblePath thumbnailPathPrefix=" + thumbnailPathPrefix, e);
            return Collections.emptyList();
        } finally {
            IO.closeQuietly(cursor);
        }
    }

    /**
     * Returns null both when no row has this GUID and when the query throws.
     */
    public static TextureInfo get(SQLiteDatabase db, String id) {
        Cursor cursor = null;
        try {
            String selection = "GUID=?";
            cursor = db.query("TextureInfo", Contract.TextureInfoTable.projection(),
                    selection, new String[]{id}, null, null, null, MediaPaths.ONE);
            if (!SqlHelpers.hasRows(cursor)) {
                Log.report(TAG, "get: Failed to query, GUID: " + id);
                return null;
            }
            TextureInfo retval = readFromCursor(cursor);
            return retval;
        } catch (Throwable e) {
            Log.d(TAG, "get, id: " + id, e);
        } finally {
            IO.closeQuietly(cursor);
        }
        return null;
    }

    public static TextureInfo saveMerged(SQLiteDatabase db, TextureInfo info) {
        // The existing record is read through YmkDatabase.getReadableDatabase3(), not through the
        // db passed in, and the merge happens before the replace.
        TextureInfo merged = mergeWithExisting(info);
        return insert(db, merged);
    }

    // Combines the thumbnails with those of a stored record of the same GUID, keeping the stored extra data.
    private static TextureInfo mergeWithExisting(TextureInfo info) {
        TextureInfo existing = get(YmkDatabase.getReadableDatabase3(), info.getGuid());
        if (existing == null) {
            return info;
        }
        // Stored paths {a, b} and new paths {b, c} give {a, b, c}; the new record's extra data is
        // dropped in favour of the stored one.
        Set<String> combined = new HashSet<>(existing.getThumbnailPaths());
        combined.addAll(info.getThumbnailPaths());
        return new TextureInfo(info.getGuid(), combined, existing.getExtraData());
    }

    private static TextureInfo readFromCursor(Cursor cursor) {
        String guid = cursor.getString(cursor.getColumnIndex("GUID"));
        String fileName = cursor.getString(cursor.getColumnIndex("Thumbnail"));
        String extraData = cursor.getString(cursor.getColumnIndex("ExtraData"));
        return new TextureInfo(guid, PathUtils.toPathSet(fileName), extraData);
    }
}
