/*
 * Maps rows of IdSystemInfo, each an Id with a text list of referenced ids, to and from
 * IdSystemInfo objects through fromCursor and toContentValues. Readers look up rows by exact Id,
 * by a substring of ReferencedIds, or only for presence. Each reader closes its cursor in finally
 * and turns errors into null, an empty list or false. insert first merges the incoming ids with
 * any stored row and then replaces the row. insert and update log exceptions and rethrow them.
 */
package com.torletro.youcammakeup.database.ymk.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.google.common.collect.ImmutableList;
import com.pf.common.io.IO;
import com.pf.common.utility.Log;
import com.pf.common.utility.ExceptionUtils;
import com.pf.ymk.template.Contract;
import com.pf.ymk.template.IdSystemInfo;
import com.pf.ymk.template.PathUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads and writes rows of the IdSystemInfo table.
 */
public class IdSystemInfoDao {
    private static final String TAG = "IdSystemInfoDao";

    /**
     * Returns the first matching row. It returns null both when no row has this Id and when the
     * query throws, so a caller cannot tell the two apart.
     */
    public static IdSystemInfo getById(SQLiteDatabase db, String id) {
        Cursor cursor = null;
        try {
            cursor = db.query(
                "IdSystemInfo",
                Contract.IdSystemInfoTable.columns(),
                "Id=?",
                new String[]{id},
                null, null, null);
            if (SqlHelpers.hasRows(cursor)) {
                return fromCursor(cursor);
            }
        } catch (Throwable e) {
            Log.d(TAG, "getByID id: " + id, e);
        } finally {
            IO.closeQuietly(cursor);
        }
        return null;
    }

    /**
     * The LIKE pattern %id% matches on substring: "ab" also matches a row whose text holds "abc".
     * A null db, no match or a query error all give an empty list.
     */
    public static List<IdSystemInfo> getByContainedReferencedId(final SQLiteDatabase db, String referencedId) {
        if (db == null) {
            return Collections.emptyList();
        }
        Cursor cursor = null;
        try {
            cursor = db.query(
                "IdSystemInfo",
                Contract.IdSystemInfoTable.columns(),
                "ReferencedIds LIKE ?",
                new String[]{"%" + referencedId + "%"},
                null, null, null, null);
            if (SqlHelpers.hasRows(cursor)) {
                ImmutableList.Builder<IdSystemInfo> builder = ImmutableList.builder();
                // The do-while reads the current row before it advances, so it expects the cursor
                // to be on the first row once hasRows is true.
                do {
                    IdSystemInfo info = fromCursor(cursor);
                    builder.add(info);
                } while (cursor.moveToNext());
                return builder.build();
            }
        } catch (Throwable e) {
            Log.d(TAG, "getByContainedReferencedId referencedId=" + referencedId, e);
        } finally {
            IO.closeQuietly(cursor);
        }
        return Collections.emptyList();
    }

    /**
     * Columns are looked up by name, so the projection must include Id and ReferencedIds. The
     * stored text becomes ids through PathUtils.parseIds.
     */
    private static IdSystemInfo fromCursor(Cursor cursor) {
        final String id = cursor.getString(cursor.getColumnIndex("Id"));
        final String referencedIds = cursor.getString(cursor.getColumnIndex("ReferencedIds"));
        return new IdSystemInfo(id, PathUtils.parseIds(referencedIds));
    }

    /**
     * Returns the merged object that was written, or null when replace gives a negative row id.
     */
    public static IdSystemInfo insert(SQLiteDatabase db, IdSystemInfo info) {
        info = mergeWithExisting(info);
        ContentValues values = info.toContentValues();
        try {
            long id = db.replace(YmkDatabase.decrypt(db, "IdSystemInfo"), null, values);
            if (id < 0) {
                Log.d(TAG, "db.insert failed. id: " + id);
                return null;
            }
            return info;
        } catch (Throwable e) {
            Log.e(TAG, "db.insert exception: " + e.getMessage());
            throw ExceptionUtils.propagate(e);
        }
    }

    /**
     * Reads through a separate readable database, not the db passed to insert. With no stored row,
     * the argument is returned unchanged. Otherwise the ids are united: stored {a, b} plus new {b,
     * c} gives {a, b, c}, with duplicates dropped and order not kept.
     */
    private static IdSystemInfo mergeWithExisting(IdSystemInfo info) {
        // If there is an existing row, merge this row with that row.
        SQLiteDatabase db = YmkDatabase.getReadableDatabase3();
        IdSystemInfo existing = getById(db, info.getId());
        if (existing == null) {
            return info;
        }
        Set<String> set = new HashSet<>(existing.getReferencedIds());
        set.addAll(info.getReferencedIds());
        return new IdSystemInfo(info.getId(), set);
    }

    /**
     * Writes the given ids as they are, with no merge, to rows with this Id. The return value is
     * info unless db.update returns a negative count.
     */
    public static IdSystemInfo update(SQLiteDatabase db, IdSystemInfo info) {
        ContentValues values = info.toContentValues();
        try {
            long id = db.update(
                YmkDatabase.decrypt(db, "IdSystemInfo"),
                values,
                "Id=?",
                new String[]{info.getId()});
            if (id < 0) {
                Log.d(TAG, "db.update failed. id: " + id);
                return null;
            }
            return info;
        } catch (Throwable e) {
            Log.d(TAG, "db.update exception: ", e);
            throw ExceptionUtils.propagate(e);
        }
    }

    public static boolean exists(SQLiteDatabase db, String id) {
        return queryExists(db, id);
    }

    /**
     * Only the Id column is fetched, because presence is all that is checked. A query error is
     * logged and reported as false.
     */
    private static boolean queryExists(SQLiteDatabase db, String id) {
        Cursor cursor = null;
        try {
            cursor = db.query(
                "IdSystemInfo",
                new String[]{"Id"},
                "Id=?",
                new String[]{id},
                null, null, null, null);
            return SqlHelpers.hasRows(cursor);
        } catch (Throwable e) {
            Log.d(TAG, "exists", e);
            return false;
        } finally {
            IO.closeQuietly(cursor);
        }
    }
}
