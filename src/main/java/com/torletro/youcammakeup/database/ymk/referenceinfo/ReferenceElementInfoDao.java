/*
 * Reads and writes rows of the ReferenceElementInfo table, each pairing an element Id with a
 * stored ReferencedIds string that readFromCursor turns into a list. Lookups by Id, or by a
 * substring of the referenced ids, build objects from cursor rows. Insert replaces any row with
 * the same Id by calling exists and then deleteById before writing. mergeAll and mergeWithStored
 * combine incoming infos with the stored copies without writing them back. Read failures are
 * logged and turned into null, empty lists or false, while insert and update log and rethrow
 * exceptions.
 */
package com.torletro.youcammakeup.database.ymk.referenceinfo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.database.SqlHelpers;
import com.torletro.youcammakeup.YmkDatabase;
import com.google.common.collect.ImmutableList;
import com.pf.common.io.IO;
import com.pf.common.utility.Log;
import com.pf.common.utility.ListUtils;
import com.pf.ymk.template.Contract;
import com.pf.ymk.template.ReferenceElementInfo;
import com.pf.ymk.template.PathUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ReferenceElementInfoDao {
    private static final String TAG = "ReferenceElementInfoDao";

    /**
     * Query the element info with the given id.
     *
     * @return the queried ReferenceElementInfo instance, or null if not found or the query failed
     */
    public static ReferenceElementInfo getById(SQLiteDatabase db, String id) {
        Cursor c = null;
        try {
            c = db.query(
                    "ReferenceElementInfo",
                    Contract.ReferenceElementInfoTable.getColumns(),
                    "Id=?", new String[]{id},
                    null, null, null);
            // A null db or any query error lands in the catch and yields null, so callers cannot
            // tell a missing row from a failed query; the finally closes the cursor on every path.
            return SqlHelpers.hasRows(c) ? readFromCursor(c) : null;
        } catch (Throwable e) {
            Log.d(TAG, "getByID id: " + id, e);
            return null;
        } finally {
            IO.closeQuietly(c);
        }
    }

    public static List<ReferenceElementInfo> getByContainedReferencedId(SQLiteDatabase db, String referencedId) {
        if (db == null) {
            return Collections.emptyList();
        }

        Cursor c = null;
        try {
            c = db.query(
                    "ReferenceElementInfo",
                    Contract.ReferenceElementInfoTable.getColumns(),
                    "ReferencedIds LIKE ?", new String[]{"%" + referencedId + "%"},
                    null, null, null, null);
            if (!SqlHelpers.hasRows(c)) {
                return Collections.emptyList();
            }

            ImmutableList.Builder<ReferenceElementInfo> builder = ImmutableList.builder();
            // The do-while reads the current row before advancing, so it relies on the cursor
            // already sitting on the first row once the row check passes.
            do {
                builder.add(readFromCursor(c));
            } while (c.moveToNext());
            return builder.build();

        } catch (Throwable e) {
            Log.d(TAG, "getByContainedReferencedId referencedId=" + referencedId, e);
            return Collections.emptyList();
        } finally {
            IO.closeQuietly(c);
        }
    }

    private static ReferenceElementInfo readFromCursor(Cursor c) {
        String id = c.getString(c.getColumnIndex("Id"));
        String referencedIds = c.getString(c.getColumnIndex("ReferencedIds"));

        // The stored ReferencedIds string is converted by PathUtils.toList into the list form that
        // the object holds.
        return new ReferenceElementInfo(id, PathUtils.toList(referencedIds));
    }

    /**
     * Insert a ReferenceElementInfo instance into the database.
     *
     * @param newInfo the instance to be stored
     * @return the ReferenceElementInfo instance being stored or null if stored failed.
     */
    public static ReferenceElementInfo insert(SQLiteDatabase db, ReferenceElementInfo newInfo) {

        // Insert acts as a replace: an existing row with the same Id is removed first. If exists
        // hits an error it reports false, so no delete happens and the insert is still tried.
        if (exists(db, newInfo.getId())) {
            deleteById(db, newInfo.getId());
        }


        ContentValues contentValues = newInfo.toContentValues();
        try {
            long id = db.insert(YmkDatabase.decrypt(db, "ReferenceElementInfo"), null, contentValues);
            // SQLiteDatabase.insert returns the new row id, or -1 on error, so a negative value
            // means nothing was stored.
            if (id >= 0) {
                return newInfo;
            } else {
                Log.d(TAG, "db.insert failed. id: " + id);
                return null;
            }
        } catch (Throwable e) {
            Log.e(TAG, "db.insert exception: " + e.getMessage());
            // Unlike the read methods, this method logs exceptions and then rethrows them rather
            // than turning them into null.
            throw com.pf.common.utility.ExceptionUtils.propagate(e);
        }
    }

    public static ReferenceElementInfo mergeWithStored(ReferenceElementInfo remoteInfo) {
        // The stored copy is read from YmkDatabase.getReadableDatabase3() rather than from a
        // caller-supplied database; with no stored row, the remote info is returned as is.
        ReferenceElementInfo storedInfo = getById(YmkDatabase.getReadableDatabase3(), remoteInfo.getId());
        if (storedInfo == null) {
            return remoteInfo;
        }

        // The result keeps the remote Id and passes the stored list first and the remote list
        // second to ListUtils.merge; nothing is written to the database here.
        return new ReferenceElementInfo(
                remoteInfo.getId(),
                ListUtils.merge(storedInfo.getReferencedIds(), remoteInfo.getReferencedIds()));
    }

    public static Collection<ReferenceElementInfo> mergeAll(Iterable<ReferenceElementInfo> remoteInfos) {
        // Remote reference relations and local reference relations are merged.
        ImmutableList.Builder<ReferenceElementInfo> builder = ImmutableList.builder();
        // Each element costs one getById query; the built list keeps the input order and cannot be
        // modified.
        for (ReferenceElementInfo remoteInfo : remoteInfos) {
            builder.add(mergeWithStored(remoteInfo));
        }
        return builder.build();
    }

    /**
     * Update the given element instance in database.
     *
     * @param newInfo the instance needs to be updated into database
     * @return the instance updated into database, or null if update failed
     */
    public static ReferenceElementInfo update(SQLiteDatabase db, ReferenceElementInfo newInfo) {
        ContentValues contentValues = newInfo.toContentValues();

        try {
            // The update matches on Id only and writes the values from toContentValues over that
            // row.
            long id = db.update(
                    YmkDatabase.decrypt(db, "ReferenceElementInfo"),
                    contentValues,
                    "Id=?", new String[]{newInfo.getId()});
            if (id >= 0) {
                return newInfo;
            } else {
                Log.d(TAG, "db.update failed. id: " + id);
                return null;
            }
        } catch (Throwable e) {
            Log.d(TAG, "db.update exception: ", e);
            throw com.pf.common.utility.ExceptionUtils.propagate(e);
        }
    }

    /**
     * Delete a ReferenceElementInfo instance with given elementId.
     *
     * @param elementId the id to be deleted
     * @return whether the deletion succeeded
     */
    public static boolean deleteById(SQLiteDatabase db, String elementId) {
        // Wrapping the id in a one-element list lets single and bulk deletes share one code path.
        return deleteByIds(db, Collections.singletonList(elementId));
    }

    public static boolean deleteByIds(SQLiteDatabase db, List<String> elementIds) {
        try {
            db.execSQL("DELETE FROM " + YmkDatabase.decrypt(db, "ReferenceElementInfo") +
                    " WHERE Id IN (" + SqlHelpers.toSqlList(elementIds) + ")");
            // A true result only means execSQL threw nothing; it does not say whether any row
            // matched.
            return true;
        } catch (Throwable e) {
            Log.d(TAG, "delete ids", e);
            return false;
        }
    }

    /**
     * Check whether the given element exists in database.
     *
     * @param elementId to be searched-by element id.
     * @return whether the element is in database
     */
    private static boolean exists(SQLiteDatabase db, String elementId) {
        Cursor c = null;
        try {
            // Only the Id column is fetched, since whether any row exists is the whole answer.
            c = db.query(
                    "ReferenceElementInfo", new String[]{"Id"},
                    "Id=?", new String[]{elementId},
                    null, null, null, null);
            return SqlHelpers.hasRows(c);
        } catch (Throwable e) {
            Log.d(TAG, "exists", e);
            return false;
        } finally {
            IO.closeQuietly(c);
        }
    }
}
