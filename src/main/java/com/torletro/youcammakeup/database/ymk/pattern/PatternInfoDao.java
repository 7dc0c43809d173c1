/*
 * Reads and writes pattern rows and keeps the tables that refer to a pattern id in step with them.
 * Reads go through readPattern, which maps one cursor row to a Pattern2 and rewrites its thumbnail
 * path with PathUtils.resolvePath. Deletes always go through deleteByIds, which clears the
 * PatternInfo rows and then the tag, effect and resource rows for the same ids; the rows written
 * by PatternPaletteInfoDao are kept only when forImport is true. insert uses that flag when it
 * replaces an existing pattern and then writes the new palette rows. A row whose ExtStr3 is 'true'
 * is treated as hidden by getIdsByType, getHiddenIds and the private exists overload. Most methods
 * log failures and return null, false or an empty list; insert and update rethrow.
 */
package com.torletro.youcammakeup.database.ymk.pattern;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.torletro.youcammakeup.MediaPaths;
import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.torletro.youcammakeup.database.ymk.effect.PatternEffectDao;
import com.torletro.youcammakeup.database.ymk.resource.PatternResourceDao;
import com.torletro.youcammakeup.database.ymk.patterntag.PatternTagDao;
import com.google.common.collect.ImmutableList;
import com.pf.common.io.IO;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.Log;
import com.pf.ymk.model.YMKPrimitiveData;
import com.pf.ymk.template.Contract;
import com.pf.ymk.template.Pattern2;
import com.pf.ymk.template.PathUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PatternInfoDao {

    public static List<Pattern2> getListByThumbPathPrefix(SQLiteDatabase db, String thumbnailPathPrefix) {
        // A null database gives an empty list instead of failing on the query.
        if (db == null) {
            return Collections.emptyList();
        }

        Cursor cursor = null;

        try {
            // The text is wrapped in '%' on both sides, so despite the method name it matches
            // anywhere in ThumbPath, not only at the start; an empty string matches every row
            // whose ThumbPath is not null.
            cursor = db.query(
                    "PatternInfo", Contract.PatternInfoTable.getColumns(),
                    "ThumbPath LIKE ?", new String[]{"%" + thumbnailPathPrefix + "%"},
                    null, null, null, null);

            if (SqlHelpers.hasRows(cursor)) {
                ImmutableList.Builder<Pattern2> builder = ImmutableList.builder();
                do {
                    final Pattern2 pattern = readPattern(cursor);
                    builder.add(pattern);

                } while (cursor.moveToNext());

                // The result is an ImmutableList, while the no-match and error paths return
                // Collections.emptyList.
                return builder.build();
            }
        }
        catch (Throwable e) {
            Log.d("PatternInfoDao", "getByPossiblePath thumbnailPathPrefix=" + thumbnailPathPrefix, e);
        }
        finally {
            IO.closeQuietly(cursor);
        }

        return Collections.emptyList();
    }

    public static Pattern2 getById(SQLiteDatabase db, String guid) {
        Cursor cursor = null;
        try {
            cursor = db.query(
                    "PatternInfo", Contract.PatternInfoTable.getColumns(),
                    "GUID=?", new String[]{guid},
                    null, null, null, MediaPaths.ONE);

            if (SqlHelpers.hasRows(cursor)) {
                return readPattern(cursor);
            }
        }
        catch (Throwable e) {
            Log.d("PatternInfoDao", "getByID id: " + guid, e);
        }
        finally {
            IO.closeQuietly(cursor);
        }
        return null;
    }

    private static Pattern2 readPattern(Cursor cursor) {
        String id = cursor.getString(cursor.getColumnIndex("GUID"));
        String patternType = cursor.getString(cursor.getColumnIndex("PatternType"));
        String name = cursor.getString(cursor.getColumnIndex("Name"));
        String thumbnailPath = cursor.getString(cursor.getColumnIndex("ThumbPath"));
        String source = cursor.getString(cursor.getColumnIndex("Source"));
        String supportMode = cursor.getString(cursor.getColumnIndex("SupportMode"));
        float version = cursor.getFloat(cursor.getColumnIndex("Version"));
        // ExtraData is stored as a string and parsed into its object form here, before the
        // Pattern2 is built.
        final Pattern2.ExtraData extraData = Pattern2.parseExtraData(cursor.getString(cursor.getColumnIndex("ExtraData")));
        // IsNew is stored as an integer; any value above 0 reads as true, and 0 or a negative
        // value as false.
        boolean isNew = cursor.getInt(cursor.getColumnIndex("IsNew")) > 0;
        String skuID = cursor.getString(cursor.getColumnIndex("SkuGUID"));
        String extStr1 = cursor.getString(cursor.getColumnIndex("ExtStr1"));
        String extStr2 = cursor.getString(cursor.getColumnIndex("ExtStr2"));
        String textureSupportedMode = cursor.getString(cursor.getColumnIndex("TextureSupportedMode"));
        String hiddenInRoom = cursor.getString(cursor.getColumnIndex("HiddenInRoom"));
        int positions = cursor.getInt(cursor.getColumnIndex("Positions"));

        // The stored thumbnail path is passed through PathUtils.resolvePath, so every Pattern2
        // returned by this class carries the resolved form rather than the raw column value.
        thumbnailPath = PathUtils.resolvePath(thumbnailPath);

        return new Pattern2(id, patternType, name, thumbnailPath, source, supportMode, version,
                isNew, skuID, extraData, extStr1, extStr2, textureSupportedMode, hiddenInRoom, positions);
    }

    public static Collection<String> getIdsByType(SQLiteDatabase db, String patternType, String source, boolean excludeHidden) {
        Cursor cursor = null;
        try {
            Collection<String> patternIds = new ArrayList<>();
            String[] colId = new String[]{ "GUID" };
            // Rows whose ExtStr3 is 'true' are always left out, whatever excludeHidden says;
            // excludeHidden adds a second filter on HiddenInRoom.
            String hiddenStr = " AND ExtStr3!='true'";
            String whereClause = source != null ?
                    "PatternType=?"
                            + " AND Source=?" + hiddenStr :
                    "PatternType=?" + hiddenStr;
            // Example: with a null source and excludeHidden true the clause becomes "PatternType=?
            // AND ExtStr3!='true' AND HiddenInRoom!=" followed by the value of HiddenInRoom.YES,
            // and the arguments are just {patternType}.
            whereClause += excludeHidden ? " AND HiddenInRoom" +
                    "!=" + YMKPrimitiveData.HiddenInRoom.YES.getValue() : "";
            String[] selectArgs = source != null ?
                    new String[]{patternType, source} :
                    new String[]{patternType};
            // The query is DISTINCT and sorted by _ID ascending, so each id appears once, in the
            // order its row was inserted.
            cursor = db.query(true,
                    "PatternInfo", colId,
                    whereClause, selectArgs,
                    null, null, BaseColumns._ID + " ASC", null);

            if (SqlHelpers.hasRows(cursor)) {
                do {
                    String id = cursor.getString(cursor.getColumnIndex("GUID"));
                    patternIds.add(id);
                } while (cursor.moveToNext());
            }

            // No match returns the empty ArrayList that was built here; only an exception leads to
            // the Collections.emptyList at the end.
            return patternIds;
        }
        catch (Throwable e) {
            Log.d("PatternInfoDao", "getIDsByType patternType: " + patternType + ", sourceType: " + source, e);
        }
        finally {
            IO.closeQuietly(cursor);
        }

        return Collections.emptyList();
    }

    public static List<String> getIdsBySkuIds(SQLiteDatabase db, List<String> skuIDs) {
        String sqlStr = "SELECT GUID FROM "
                + YmkDatabase.decrypt(db, "PatternInfo") +
                " WHERE SkuGUID IN (" + SqlHelpers.toSqlList(skuIDs) + ")";

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sqlStr, null);
            if (!SqlHelpers.hasRows(cursor)) {
                return Collections.emptyList();
            }
            List<String> patternIDs = new ArrayList<>();
            do {
                String patternID = cursor.getString(cursor.getColumnIndex("GUID"));
                patternIDs.add(patternID);
            } while (cursor.moveToNext());

            return patternIDs;
        }
        catch (Throwable e){
            Log.d("PatternInfoDao", "getIdsBySkuId", e);
            return Collections.emptyList();
        }
        finally {
            IO.closeQuietly(cursor);
        }
    }

    public static List<String> getReferencedPatternIds(SQLiteDatabase db) {
        String table1Name = YmkDatabase.decrypt(db, "PatternInfo");
        String table2Name = YmkDatabase.decrypt(db, "EffectInfo");
        // The join yields one row for each EffectInfo row that points at an existing pattern, so
        // an id used by two effects is listed twice; there is no DISTINCT.
        String sqlStr = "SELECT PatternGUID FROM "
                + table1Name + ", "
                + table2Name
                + " WHERE PatternInfo.GUID = EffectInfo.PatternGUID";

        Cursor cursor = null;
        final List<String> patternIds = new ArrayList<>();
        try {
            cursor = db.rawQuery(sqlStr, null);
            if (!SqlHelpers.hasRows(cursor)) {
                return patternIds;
            }
            do {
                String id = cursor.getString(cursor.getColumnIndex("PatternGUID"));
                patternIds.add(id);
            } while (cursor.moveToNext());

            return patternIds;
        } catch (Throwable e) {
            // If reading fails partway, the ids already collected are still returned.
            Log.d("PatternInfoDao", e.getMessage(), e);
        } finally {
            IO.closeQuietly(cursor);
        }

        return patternIds;
    }

    public static Pattern2 insert(SQLiteDatabase db, Pattern2 pattern, List<PatternInfo> paletteInfos) {
        // exists here includes hidden rows, so a hidden pattern with the same id is replaced too.
        // The delete runs with forImport true, which keeps the PatternPaletteInfo rows of the old
        // pattern.
        if (exists(db, pattern.getId()))
            deleteById(db, pattern.getId(), true);

        ContentValues values = pattern.toContentValues();

        long id;
        try {
            id = db.insert(YmkDatabase.decrypt(db, "PatternInfo"), null, values);

            if (id >= 0) {
                // Palette rows are written only after the pattern row has been inserted; if one of
                // them throws, the pattern row stays in the table and the error is rethrown.
                for (PatternInfo paletteInfo : paletteInfos) {
                    PatternPaletteInfoDao.insert(db, paletteInfo);
                }
                return pattern;
            } else {
                // A negative id from db.insert is only logged and leads to null, while thrown
                // errors go out through ExceptionUtils.propagate.
                Log.d("PatternInfoDao", "db.insert failed. id: " + id);
            }
        } catch (Throwable e) {
            Log.e("PatternInfoDao", "db.insert exception: " + e.getMessage());
            throw ExceptionUtils.propagate(e);
        }

        return null;
    }

    public static Pattern2 update(SQLiteDatabase db, Pattern2 pattern) {
        ContentValues values = pattern.toContentValues();

        long id = -1;
        try {
            // db.update returns the number of rows changed, so a pattern id with no row gives 0,
            // which still passes the check below and returns the pattern.
            id = db.update(
                    YmkDatabase.decrypt(db, "PatternInfo"), values,
                    "GUID=?", new String[]{pattern.getId()});

            if (id >= 0) {
                return pattern;
            }
            else {
                Log.d("PatternInfoDao", "db.update failed. id: " + id);
            }
        }
        catch (Throwable e) {
            Log.d("PatternInfoDao", "db.update exception: ", e);
            throw ExceptionUtils.propagate(e);
        }

        return null;
    }

    public static boolean deleteByIds(SQLiteDatabase db, List<String> ids) {
        return deleteByIds(db, ids, false);
    }

    public static boolean deleteByIds(SQLiteDatabase db, List<String> ids, boolean forImport) {
        try {
            String sqlStr = "DELETE FROM " + YmkDatabase.decrypt(db, "PatternInfo") +
                    " WHERE GUID IN (" + SqlHelpers.toSqlList(ids) + ")";
            // The PatternInfo rows go first and the dependent tables follow; if one of the later
            // deletes throws, the steps already run are not undone here and the method returns
            // false.
            db.execSQL(sqlStr);

            PatternTagDao.deleteByPatternIds(db, ids);
            PatternEffectDao.deleteByPatternIds(db, ids);
            PatternResourceDao.deleteByPatternIds(db, ids);

            // forImport keeps the PatternPaletteInfo rows, which insert relies on when it replaces
            // a pattern and then writes new palette rows.
            if (!forImport) {
                PatternPaletteInfoDao.deleteByPatternIds(db, ids);
            }

            return true;
        }
        catch (Throwable e) {
            Log.d("PatternInfoDao", "delete ids", e);
            return false;
        }
    }

    public static boolean deleteById(SQLiteDatabase db, String id) {
        return deleteById(db, id, false);
    }

    public static boolean deleteById(SQLiteDatabase db, String id, boolean forImport) {
        return deleteByIds(db, Collections.singletonList(id), forImport);
    }

    public static List<String> getSkuIds(SQLiteDatabase db, List<String> ids) {
        // DISTINCT means several patterns that share a SKU add it once, so the list can be shorter
        // than ids.
        final String sqlStr = "SELECT DISTINCT SkuGUID FROM "
                + YmkDatabase.decrypt(db, "PatternInfo")
                + " WHERE GUID IN (" + SqlHelpers.toSqlList(ids) + ")";

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sqlStr, null);
            if (!SqlHelpers.hasRows(cursor)) {
                return Collections.emptyList();
            }
            final List<String> skuIds = new ArrayList<>();
            do {
                final String skuId = cursor.getString(cursor.getColumnIndex("SkuGUID"));
                skuIds.add(skuId);
            } while (cursor.moveToNext());

            return skuIds;
        }
        catch (Throwable e){
            Log.d("PatternInfoDao", "getSkuIds", e);
            return Collections.emptyList();
        }
        finally {
            IO.closeQuietly(cursor);
        }
    }

    public static String getSkuId(SQLiteDatabase db, String id) {
        List<String> skuIds = getSkuIds(db, Collections.singletonList(id));
        // With several SKUs only the first one returned is used; no match, or a read error that
        // getSkuIds turns into an empty list, gives the fixed fallback string.
        return !skuIds.isEmpty() ? skuIds.get(0) : "Perfect";
    }

    public static boolean exists(SQLiteDatabase db, String id) {
        // The public check passes includeHidden true, so rows marked hidden by ExtStr3 still count
        // as existing.
        return exists(db, id, true);
    }

    public static List<String> getHiddenIds(SQLiteDatabase db) {
        Cursor cursor = null;
        List<String> list = new ArrayList<>();
        try {
            String selection = "ExtStr3='true'";
            cursor = db.query(true,
                    "PatternInfo",
                    new String[]{"GUID"},
                    selection, null, null, null, null, null);
            if (SqlHelpers.hasRows(cursor)) {
                do {
                    String id = cursor.getString(cursor.getColumnIndex("GUID"));
                    list.add(id);
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            // On error the partly filled list is dropped and an empty list is returned.
            Log.d("PatternInfoDao", "", e);
            return Collections.emptyList();
        } finally {
            IO.closeQuietly(cursor);
        }
        return list;
    }

    private static boolean exists(SQLiteDatabase db, String id, boolean includeHidden) {
        Cursor cursor = null;
        try {
            // When includeHidden is false, a row whose ExtStr3 is 'true' is treated as absent.
            String selection = includeHidden ? "GUID=?" : "GUID=? AND ExtStr3!='true'";

            cursor = db.query(
                    "PatternInfo", new String[]{
                            "GUID"},
                    selection, new String[]{id},
                    null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return true;
            }
        }
        catch (Throwable e) {
            // A query error is logged and reported as false, the same as no row, so insert would
            // then skip its delete step.
            Log.d("PatternInfoDao", e.getMessage(), e);
        }
        finally {
            IO.closeQuietly(cursor);
        }
        return false;
    }

    public static boolean isFolderReferred(SQLiteDatabase db, String folder) {
        String selection = "ThumbPath LIKE ?";
        Cursor cursor = null;
        try {
            cursor = db.query(
                    "PatternInfo",
                    new String[]{"ThumbPath"},
                    selection, new String[]{folder + "%"},
                    null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return true;
            }
        } catch (Throwable e) {
            Log.d("PatternInfoDao", "isFolderBeingReferred", e);
        } finally {
            IO.closeQuietly(cursor);
        }
        return false;
    }
}
