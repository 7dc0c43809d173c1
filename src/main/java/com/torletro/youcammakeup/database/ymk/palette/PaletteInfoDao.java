/*
 * Reads and writes PaletteInfo rows through a SQLiteDatabase passed in by the caller, returning
 * GUIDs, color set or SKU GUIDs, sources, or whole TemplateInfo objects. Each read opens a Cursor,
 * checks it with SqlHelpers.hasRows or moveToFirst, walks it with a do-while and closes it in
 * finally; read errors are logged and become null, false or an empty list. Many queries skip rows
 * whose Ext4 is the string 'true', and getFlaggedGuids returns only those rows. Deletes cascade
 * into the style, tag, pattern-palette, template-record and effect DAOs, and insertPalette reuses
 * that cascade to clear an old row first.
 */
package com.torletro.youcammakeup.database.ymk.palette;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.torletro.youcammakeup.MediaPaths;
import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.torletro.youcammakeup.database.ymk.record.TemplateRecordDao;
import com.torletro.youcammakeup.database.ymk.patterntag.PatternTagDao;
import com.torletro.youcammakeup.database.ymk.pattern.PatternInfo;
import com.torletro.youcammakeup.database.ymk.pattern.PatternPaletteInfoDao;
import com.pf.common.io.IO;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.Log;
import com.pf.ymk.template.Contract;
import com.pf.ymk.template.TemplateInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All members are static and no state is kept, so each call works only on the database argument it
 * is given.
 */
public class PaletteInfoDao {

    /**
     * Each column is looked up by name, so the cursor's projection must hold all thirteen columns
     * read here, since getColumnIndex returns -1 for any that is missing. isNew is stored as an
     * integer and becomes true for any value above zero: 1 gives true and 0 gives false.
     */
    private static TemplateInfo fromCursor(Cursor cursor) {
        TemplateInfo templateInfo = new TemplateInfo(
                cursor.getString(cursor.getColumnIndex("GUID")),
                cursor.getString(cursor.getColumnIndex("ColorSetGUID")),
                cursor.getInt(cursor.getColumnIndex("ColorCount")),
                cursor.getString(cursor.getColumnIndex("Name")),
                cursor.getString(cursor.getColumnIndex("Thumbnail")),
                cursor.getString(cursor.getColumnIndex("Source")),
                cursor.getFloat(cursor.getColumnIndex("Version")),
                cursor.getInt(cursor.getColumnIndex("PaletteOrder")),
                cursor.getInt(cursor.getColumnIndex("isNew")) > 0,
                cursor.getString(cursor.getColumnIndex("SkuGUID")),
                cursor.getString(cursor.getColumnIndex("Ext1")),
                cursor.getString(cursor.getColumnIndex("Ext2")),
                cursor.getString(cursor.getColumnIndex("Ext3")));
        return templateInfo;
    }

    /**
     * The full Contract column set is used so that fromCursor finds every column it reads, and
     * rows with Ext4 'true' are not filtered out. A missing row (logged as a warning) and a query
     * error (logged at debug level) both return null.
     */
    public static TemplateInfo getById(SQLiteDatabase db, String id) {
        Cursor cursor = null;
        try {
            cursor =  db.query( "PaletteInfo",
                                Contract.PaletteInfoTable.columns(),
                                "GUID=?",
                                new String[] { id },
                                null,
                                null,
                                null,
                                MediaPaths.ONE);
            if (!SqlHelpers.hasRows(cursor)) {
                Log.warn("PaletteInfoDao", "getById: Failed to query, GUID: " + id);
                return null;
            }

            // fromCursor reads the row the cursor is on after the hasRows check, without moving
            // it.
            return PaletteInfoDao.fromCursor(cursor);
        } catch (Throwable e) {
            Log.d("PaletteInfoDao", "getById, id: " + id, e);
        } finally {
            IO.closeQuietly(cursor);
        }
        return null;
    }

    /**
     * The result has one entry per matching row, so it can be shorter than ids when some GUIDs are
     * absent and can repeat a value when palettes share a color set. When nothing matches, and on
     * any exception, it returns the immutable Collections.emptyList, so callers must not add to
     * it.
     */
    public static List<String> getColorSetIds(SQLiteDatabase db, List<String> ids) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(   "SELECT " +
                                    "ColorSetGUID" +
                                    " FROM " +
                                    YmkDatabase.decrypt(db, "PaletteInfo") +
                                    " WHERE " +
                                    "GUID" + " IN (" +
                                    SqlHelpers.toSqlList(ids) +
                                    ")",
                                    null);
            if (!SqlHelpers.hasRows(cursor)) {
                return Collections.emptyList();
            }

            List<String> colorSetGUIDs = new ArrayList<>();
            do {
                String id = cursor.getString(cursor.getColumnIndex("ColorSetGUID"));
                colorSetGUIDs.add(id);
            } while (cursor.moveToNext());
            return colorSetGUIDs;
        } catch (Throwable e) {
            Log.d("PaletteInfoDao", "getColorSetIds", e);
        } finally {
            IO.closeQuietly(cursor);
        }
        return Collections.emptyList();
    }

    /**
     * The loop returns on its first pass, so this yields the first GUID from a limit-1 query, or
     * null when nothing matches.
     */
    public static String getFirstGuid(final SQLiteDatabase db, String sku, String style, int colorCount) {
        for (String guid : queryGuids(db, sku, style, colorCount, 1)) { return guid; }
        return null;
    }

    /**
     * The sku argument is matched against Ext1 and style against Source, and results are ordered
     * by ascending _ID. A limit of zero or less adds no LIMIT clause: 1 becomes "1" and 0 becomes
     * null. If the read throws midway, the GUIDs collected so far are still returned.
     */
    public static List<String> queryGuids(final SQLiteDatabase db, String sku, String style, int colorCount, int limit) {
        List<String> guidList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Under SQL comparison rules, NULL != 'true' is not true, so rows whose Ext4 is NULL
            // are left out along with rows whose Ext4 is 'true'.
            cursor =  db.query("PaletteInfo",
                                new String[]{"GUID"},
                                "Ext1=? AND " +
                                "Source=? AND " +
                                "ColorCount=? AND " +
                                "Ext4!='true'",
                                new String[]{sku, style, String.valueOf(colorCount)},
                                null, null, BaseColumns._ID,
                                limit > 0 ? String.valueOf(limit) : null
                              );
            if (!SqlHelpers.hasRows(cursor)) {
                return guidList;
            }
            int col = cursor.getColumnIndex("GUID");
            do {
                guidList.add(cursor.getString(col));
            } while (cursor.moveToNext());
        } catch (Throwable e) {
            Log.d("PaletteInfoDao", e.getMessage(), e);
        } finally {
            IO.closeQuietly(cursor);
        }

        return guidList;
    }

    /**
     * Cross-joins PaletteInfo with EffectInfo and keeps each pair whose ExtraData contains the
     * palette GUID as a substring. A palette is listed once for every effect that matches, so
     * duplicates are possible. A NULL ExtraData never matches, and on error the GUIDs gathered so
     * far are returned.
     */
    public static List<String> getGuidsReferencedByEffects(final SQLiteDatabase db) {
        // The pattern is built per row, so GUID abc gives %abc%, and any % or _ inside a GUID
        // would act as a wildcard.
        final String maybeReferencedPalettes = new StringBuilder()  .append("SELECT ")
                                                                    .append("PaletteInfo")
                                                                    .append(".")
                                                                    .append("GUID")
                                                                    .append(" FROM ")
                                                                    .append(YmkDatabase.decrypt(db, "PaletteInfo"))
                                                                    .append(", ")
                                                                    .append(YmkDatabase.decrypt(db, "EffectInfo"))
                                                                    .append(" WHERE ")
                                                                    .append("EffectInfo")
                                                                    .append(".")
                                                                    .append("ExtraData")
                                                                    .append(" LIKE '%' || ")
                                                                    .append("PaletteInfo")
                                                                    .append(".")
                                                                    .append("GUID")
                                                                    .append(" || '%'")
                                                                    .toString();
        List<String> guidList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(maybeReferencedPalettes,null);
            if (!SqlHelpers.hasRows(cursor)) { return guidList; }
            int col = cursor.getColumnIndex("GUID");
            do {
                guidList.add(cursor.getString(col));
            } while (cursor.moveToNext());
        } catch (Throwable e) {
            Log.d("PaletteInfoDao", e.getMessage(), e);
        } finally {
            IO.closeQuietly(cursor);
        }
        return guidList;
    }

    /**
     * The selection gets one Ext3 placeholder per type, and the arguments are added in the same
     * order as the placeholders. For types [a, b] it becomes "SkuGUID=? AND Ext4!='true' AND (Ext3
     * = ? OR Ext3 = ?)" with arguments [skuId, a, b]. An empty types list adds no Ext3 clause, so
     * any Ext3 matches.
     */
    public static List<String> getGuidsBySkuAndExt3(SQLiteDatabase db, String skuId, List<String> types) {
        List<String> guids = new ArrayList<>();
        Cursor cursor = null;
        try{
            String[] columns = {"GUID"};
            List<String> selectionArgs = new ArrayList<>();
            String selection = "SkuGUID=? AND " + "Ext4!='true'";

            selectionArgs.add(skuId);

            // The parentheses matter because AND binds tighter than OR, and without them the OR
            // terms would escape the SkuGUID and Ext4 tests. A null types list throws inside the
            // try, which is logged, and an empty list is returned.
            if (!types.isEmpty()) {
                selection += " AND (";
            }

            for (int i = 0; i < types.size(); ++i) {
                selection += "Ext3 = ?";
                if (i < types.size() - 1) {
                    selection += " OR ";
                }
                selectionArgs.add(types.get(i));
            }

            if (!types.isEmpty()) {
                selection += ")";
            }

            // distinct true makes this a SELECT DISTINCT, so a GUID shared by several matching
            // rows appears once.
            boolean distinct = true;
            cursor = db.query(  distinct,
                                "PaletteInfo",
                                columns,
                                selection,
                                (String[]) selectionArgs.toArray(new String[selectionArgs.size()]),
                                null, null, null, null);
            if (!SqlHelpers.hasRows(cursor)) {
                return guids;
            }
            int col = cursor.getColumnIndex("GUID");
            do {
                guids.add(cursor.getString(col));
            } while (cursor.moveToNext());
        } catch (Throwable e) {
            Log.d("PaletteInfoDao", e.getMessage(), e);
        } finally {
            IO.closeQuietly(cursor);
        }
        return guids;
    }

    /**
     * Returns one GUID per matching row with no de-duplication. No match and any error both give
     * the immutable empty list.
     */
    public static List<String> getGuidsBySkuIds(SQLiteDatabase database, List<String> skuIds) {
        Cursor c = null;
        try {
            c = database.rawQuery(  "SELECT " +
                                    "GUID" +
                                    " FROM " +
                                    YmkDatabase.decrypt(database, "PaletteInfo") +
                                    " WHERE " +
                                    "SkuGUID" + " IN (" +
                                    SqlHelpers.toSqlList(skuIds) +
                                    ")",
                                    null);

            if (!SqlHelpers.hasRows(c)) { return Collections.emptyList(); }

            List<String> ids = new ArrayList<>();
            do {
                String id = c.getString(c.getColumnIndex("GUID"));
                ids.add(id);
            } while (c.moveToNext());

            return ids;

        } catch (Throwable e) {
            Log.d("PaletteInfoDao", "getIdsBySkuId", e);
        } finally {
            IO.closeQuietly(c);
        }
        return Collections.emptyList();
    }

    /**
     * DISTINCT makes palettes that share a SKU contribute one entry, and a NULL SkuGUID comes back
     * as a null element.
     */
    public static List<String> getSkuGuids(SQLiteDatabase database, List<String> ids) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery( "SELECT DISTINCT " +
                                        "SkuGUID" +
                                        " FROM " +
                                        YmkDatabase.decrypt(database, "PaletteInfo") +
                                        " WHERE " +
                    "GUID" + " IN (" +
                                        SqlHelpers.toSqlList(ids) +
                                        ")",
                                        null);
            if (!SqlHelpers.hasRows(cursor)) {
                return Collections.emptyList();
            }

            List<String> skuIds = new ArrayList<>();
            do {
                String id = cursor.getString(cursor.getColumnIndex("SkuGUID"));
                skuIds.add(id);
            } while (cursor.moveToNext());

            return skuIds;
        } catch (Throwable e) {
            Log.d("PaletteInfoDao", "getSkuIds", e);
        } finally {
            IO.closeQuietly(cursor);
        }

        return Collections.emptyList();
    }

    /**
     * Because getSkuGuids also returns an empty list on error, both a missing palette and a failed
     * query fall back to the literal "Perfect".
     */
    public static String getFirstSkuGuid(SQLiteDatabase database, String id) {
        List<String> skuGuids = getSkuGuids(database, Collections.singletonList(id));
        return !skuGuids.isEmpty() ? skuGuids.get(0) : "Perfect";
    }

    /**
     * Selects exactly the rows that the Ext4!='true' filters elsewhere exclude, with DISTINCT
     * removing repeated GUIDs.
     */
    public static List<String> getFlaggedGuids(SQLiteDatabase database) {
        List<String> guids = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(    true,
                                        "PaletteInfo",
                                        new String[]{"GUID"},
                                        "Ext4='true'",
                                        null, null, null, null,null);
            if (!SqlHelpers.hasRows(cursor)) { return guids; }
            int col = cursor.getColumnIndex("GUID");
            do {
                guids.add(cursor.getString(col));
            } while (cursor.moveToNext());
        } catch (Throwable e) {
            Log.d("PaletteInfoDao", e.getMessage(), e);
        } finally {
            IO.closeQuietly(cursor);
        }

        return guids;
    }

    public static boolean exists(SQLiteDatabase db, String id) {
        return existsInternal(db, id, false);
    }

    /**
     * insertPalette uses this variant, which ignores Ext4, to decide whether an old row must be
     * cleared before inserting.
     */
    public static boolean existsIncludingHidden(SQLiteDatabase db, String id) {
        return existsInternal(db, id, true);
    }

    /**
     * The two public variants differ only in whether the Ext4 test is appended. A thrown exception
     * is reported as false, just like a missing row.
     */
    private static boolean existsInternal(SQLiteDatabase db, String id, boolean includingHidden) {
        Cursor cursor = null;
        try {
            cursor = db.query(  "PaletteInfo",
                                new String[]{"GUID"},
                                includingHidden ?
                                "GUID=?" :
                                "GUID=? AND " +
                                "Ext4!='true'",
                                new String[]{id},
                                null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return true;
            }

        } catch (Throwable e) {
            Log.d("PaletteInfoDao", e.getMessage(), e);
        } finally {
            IO.closeQuietly(cursor);
        }

        return false;
    }

    /**
     * includingHidden chooses whether rows with Ext4 'true' count. A null result means either no
     * matching row or a query error.
     */
    public static String getSource(SQLiteDatabase db, String id, boolean includingHidden) {
        Cursor cursor = null;
        try {
            cursor = db.query(  "PaletteInfo",
                                new String[]{"Source"},
                                includingHidden ?
                                        "GUID=?" :
                                        "GUID=? AND " +
                                        "Ext4!='true'",
                                new String[]{id},
                                null, null, null, null);
            if (!SqlHelpers.hasRows(cursor)) { return null; }
            return cursor.getString(cursor.getColumnIndex("Source"));
        } catch (Throwable e) {
            Log.d("PaletteInfoDao", e.getMessage(), e);
        } finally {
            IO.closeQuietly(cursor);
        }
        return null;
    }

    /**
     * Any stored row with the same GUID, whatever its Ext4 value, is removed first through
     * deleteByGuidWithFlag with keepPatternsFlag true. This clears the tied style, tag,
     * template-record and effect rows but leaves its PatternPaletteInfo rows in place. Unlike the
     * read methods, an insert exception is logged and rethrown through ExceptionUtils.propagate.
     */
    public static TemplateInfo insertPalette(SQLiteDatabase db, TemplateInfo templateInfo, List<PatternInfo> patterns) {

        final String paletteId = templateInfo.getGuid();

        if (PaletteInfoDao.existsIncludingHidden(db, paletteId)) {
            PaletteInfoDao.deleteByGuidWithFlag(db, paletteId, true);
        }

        final ContentValues values = templateInfo.toContentValues();

        try {
            Log.info("PaletteInfoDao", "db.insert to " + "PaletteInfo" + ": " + values);
            // SQLiteDatabase.insert returns -1 on failure, and the check below turns that into a
            // null result with no pattern rows written.
            final long paletteRowId = db.insert(YmkDatabase.decrypt(db, "PaletteInfo"), null, values);

            // if palette fail, no patterns
            if (paletteRowId < 0) {
                Log.d("PaletteInfoDao", "db.insert failed. id: " + paletteRowId);
                templateInfo = null;
            } else {
                // An empty patterns list inserts only the palette row.
                for (PatternInfo patternInfo : patterns) {
                    PatternPaletteInfoDao.insert(db, patternInfo);
                }
            }
        } catch (Throwable e) {
            Log.e("PaletteInfoDao", "db.insert exception: "+e.getMessage());
            throw ExceptionUtils.propagate(e);
        }

        return templateInfo;
    }

    /**
     * Passes keepPatternsFlag false, so the PatternPaletteInfo rows are deleted as well.
     */
    public static boolean deleteByGuids(SQLiteDatabase db, List<String> ids) {
        return deleteByGuidsWithFlag(db, ids, false);
    }

    /**
     * The color set GUIDs must be read before the DELETE, because once the PaletteInfo rows are
     * gone the lookup finds nothing and TemplateRecord cleanup would skip them. The method returns
     * true only if every step completes without throwing. An exception partway stops the remaining
     * steps, keeps the deletions already made, and returns false.
     */
    public static boolean deleteByGuidsWithFlag(SQLiteDatabase db, List<String> ids, boolean keepPatternsFlag) { // false : delete pattern(s) forcibly , ture : not delete pattern(s) forcibly
        try {
            List<String> colorSetIds = getColorSetIds(db, ids);

            db.execSQL( "DELETE FROM " +
                        YmkDatabase.decrypt(db, "PaletteInfo") +
                        " WHERE " +
                        "GUID" + " IN (" + SqlHelpers.toSqlList(ids) + ")");

            // Delete PaletteStyleInfo's rows
            PaletteStyleInfoDao.deleteByPaletteIds(db, ids);

            // Delete PatternTag
            PatternTagDao.deleteByPaletteIds(db, ids);

            // Delete PatternPaletteInfo
            if (!keepPatternsFlag) {
                PatternPaletteInfoDao.deleteByPaletteIds(db, ids);
            }

            // Delete colorSetInfo in TemplateRecord
            TemplateRecordDao.deleteByColorSetIds(db, colorSetIds);

            // Delete EffectInfo
            EffectInfoDao.deleteByPaletteIds(db, ids);

            return true;

        } catch (Throwable e) {
            Log.d("PaletteInfoDao", "delete by ids", e);
        }

        return false;
    }

    public static boolean deleteByGuid(SQLiteDatabase db, String id) {
        return deleteByGuids(db, Collections.singletonList(id));
    }

    /**
     * insertPalette calls this with true, so pattern rows survive a palette being replaced.
     */
    public static boolean deleteByGuidWithFlag(SQLiteDatabase db, String id, boolean keepPatternsFlag) {
        return deleteByGuidsWithFlag(db, Collections.singletonList(id), keepPatternsFlag);
    }

    /**
     * LIKE with a trailing % tests for a Thumbnail starting with prefixPath, so any % or _ inside
     * prefixPath also act as wildcards. In SQLite, ASCII letters match case-insensitively by
     * default. Rows with Ext4 'true' count here, and errors are reported as false.
     */
    public static boolean isThumbnailReferred(SQLiteDatabase db, String prefixPath) {
        Cursor cursor = null;
        try {
            cursor = db.query(  "PaletteInfo",
                                new String[]{"Thumbnail"},
                                "Thumbnail" + " LIKE ?",
                                new String[]{prefixPath + "%"},
                                null, null, null, null);

            return cursor != null && cursor.moveToFirst();
        } catch (Throwable e) {
            Log.d("PaletteInfoDao", "isFolderBeingReferred", e);
        } finally {
            IO.closeQuietly(cursor);
        }
        return false;
    }

}
