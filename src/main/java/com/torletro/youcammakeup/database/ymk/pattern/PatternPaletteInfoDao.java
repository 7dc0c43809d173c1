/*
 * Reads and writes rows of the PatternPaletteInfo table, which links a pattern GUID to a palette
 * GUID together with a color index, a source and per-link values such as color intensities,
 * radius, hidden intensity and an extra effects string. Every method is static and works on an
 * SQLiteDatabase the caller opened. Each method opens its own cursor and closes it in a finally
 * block, so calls share no state and need no fixed order. Full rows become PatternInfo objects
 * through readAll, while the other lookups return single column values or GUID lists. Database
 * errors are caught and logged, and the methods then return a fallback value (empty list, null,
 * "", false, absent or PatternInfo.EMPTY) instead of throwing.
 */
package com.torletro.youcammakeup.database.ymk.pattern;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.pf.common.io.IO;
import com.pf.common.utility.CollectionHelper;
import com.pf.common.utility.Log;
import com.pf.ymk.model.YMKPrimitiveData;
import com.pf.ymk.template.Contract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Data Access Object of table, PatternPaletteInfo
 */
public class PatternPaletteInfoDao {

    /**
     * Log tag used by every method's error logging.
     */
    private static final String TAG = "PatternPaletteInfoDao";

    /**
     * Returns the full rows linked to one palette as PatternInfo objects. When limit is a non-null
     * SQL LIMIT string such as "10", at most that many rows come back. No ordering is requested,
     * so row order is whatever SQLite returns. A failed query or no matching row gives an
     * immutable empty list, so callers must not add to the result.
     */
    public static List<PatternInfo> getByPalette(SQLiteDatabase db, String paletteGuid, String limit) {
        Cursor cursor = null;
        try {
            cursor = db.query("PatternPaletteInfo", Contract.PatternPaletteInfo.getColumns(),
                    QUERY_PALETTE, new String[]{paletteGuid},
                    null, null, null, limit);

            // Failed or no record
            if (!SqlHelpers.hasRows(cursor)) {
                return Collections.emptyList();
            }

            // readAll converts the rows starting at the cursor's current position. The emptiness
            // check swaps an empty result for the shared immutable empty list.
            final List<PatternInfo> enities = readAll(cursor);
            return CollectionHelper.isEmpty(enities) ? Collections.<PatternInfo>emptyList() : enities;
        } catch (Throwable ex) {
            Log.logThrowable(TAG, ex);
            return Collections.emptyList();
        } finally {
            // Runs on every path, including the early return and the catch, so the cursor is
            // released even when reading throws.
            IO.closeQuietly(cursor);
        }
    }

    public static List<PatternInfo> getByPaletteAndColorIndex(SQLiteDatabase db, String paletteGuid, String colorIndex, String limit) {
        Cursor cursor = null;
        try {
            // A color index of "-1" is rewritten to "", so it matches rows stored with an empty
            // PaletteColorIndex. For example, ("P1", "-1", "5") queries PaletteGUID='P1' AND
            // PaletteColorIndex='' and is limited to 5 rows.
            if ("-1".equals(colorIndex)) {
                colorIndex = "";
            }
            cursor = db.query("PatternPaletteInfo", Contract.PatternPaletteInfo.getColumns(),
                    QUERY_PALETTE_AND_INDEX, new String[]{paletteGuid,colorIndex},
                    null, null, null, limit);

            // Failed or no record
            if (!SqlHelpers.hasRows(cursor)) {
                return Collections.emptyList();
            }

            final List<PatternInfo> enities = readAll(cursor);
            return CollectionHelper.isEmpty(enities) ? Collections.<PatternInfo>emptyList() : enities;
        } catch (Throwable ex) {
            Log.logThrowable(TAG, ex);
            return Collections.emptyList();
        } finally {
            IO.closeQuietly(cursor);
        }
    }

    /**
     * Returns one GUID per distinct pattern linked to the palette, because the query groups by
     * PatternGUID and orders by _id. On an error the list collected so far is returned, so the
     * result can be partial rather than empty.
     */
    public static List<String> getPatternIdsByPalette(SQLiteDatabase db, String paletteGuid) {
        List<String> list = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = db.query("PatternPaletteInfo",
                    new String[]{"PatternGUID"},
                    QUERY_PALETTE, new String[]{paletteGuid},
                    "PatternGUID", null, "_id", null);
            // The do/while reads the current row before it advances. It relies on hasRows leaving
            // the cursor on the first row when it returns true.
            if(SqlHelpers.hasRows(cursor)) {
                do {
                    list.add(cursor.getString(cursor.getColumnIndex("PatternGUID")));
                } while (cursor.moveToNext());
            }
        } catch (Throwable ex) {
            Log.d(TAG, "", ex);
        } finally {
            IO.closeQuietly(cursor);
        }
        return list;
    }

    /**
     * Passes an empty color index and no position filter, so only links whose PaletteColorIndex is
     * '' are counted. A null source drops the source condition.
     */
    public static List<String> getPatternIdsByPaletteSource(SQLiteDatabase db, String paletteGuid, YMKPrimitiveData.SourceType source) {
        return queryPatternIds(db, paletteGuid, "", source, Collections.<Integer>emptyList());
    }

    /**
     * Joins PatternPaletteInfo with PatternInfo to list distinct pattern GUIDs for one palette and
     * color index. The list can be narrowed by PatternInfo.Positions and by source. It groups by
     * PatternPaletteInfo.PatternGUID and orders the groups by their smallest link _id, so patterns
     * come back in the order they were first linked. An empty positions list adds no position
     * filter.
     */
    public static List<String> queryPatternIds(SQLiteDatabase db, String paletteGuid, String color_index, YMKPrimitiveData.SourceType source, List<Integer> positions){
        List<String> list = new ArrayList<>();

        Cursor cursor = null;
        try {
            String[] column = {"PatternGUID"};

            // This local variable shadows the class constant of the same name and adds the join
            // condition PatternInfo.GUID = PatternGUID. The two-column constant is therefore not
            // used in this method.
            String QUERY_PALETTE_AND_INDEX = "PatternPaletteInfo.PaletteGUID=? AND " +
                    "PatternPaletteInfo.PaletteColorIndex=? AND " +
                    "PatternInfo.GUID = PatternGUID";

            if(!CollectionHelper.isEmpty(positions)) {
                // Builds a comma-separated text of the int positions. For example, [1, 3] yields
                // "1, 3" and the clause "PatternInfo.Positions IN (1, 3)". The values are ints, so
                // they are written into the SQL instead of being bound as arguments.
                String pos = "";
                for (int position : positions) {
                    pos = pos + (TextUtils.isEmpty(pos) ? position : ", " + position);
                }

                QUERY_PALETTE_AND_INDEX = QUERY_PALETTE_AND_INDEX + " AND " +
                "PatternInfo.Positions IN (" + pos + ")";
            }

            // The selection and its arguments must stay in step. With a source, the selection
            // gains PatternPaletteInfo.Source=? and source.name() is bound as the third argument;
            // without one, only the palette and the index are bound.
            cursor = db.query(true,
                    "PatternPaletteInfo, PatternInfo",
                    column,
                    (source != null) ? QUERY_PALETTE_AND_INDEX + " AND " +
                            "PatternPaletteInfo.Source=?" :
                            QUERY_PALETTE_AND_INDEX,
                    (source != null) ? new String[]{paletteGuid, color_index, source.name()}: new String[]{paletteGuid, color_index},
                    "PatternPaletteInfo.PatternGUID",
                    null,
                    "MIN(PatternPaletteInfo._id)", null);

            if(SqlHelpers.hasRows(cursor)) {
                do {
                    list.add(cursor.getString(cursor.getColumnIndex("PatternGUID")));
                } while (cursor.moveToNext());
            }
        } catch (Throwable ex) {
            Log.d(TAG, "", ex);
        } finally {
            IO.closeQuietly(cursor);
        }
        return list;
    }

    /**
     * Raw SQL that returns the PatternGUID of every link whose PaletteGUID is in ids. There is no
     * grouping, so a pattern linked to several of those palettes appears once per link. The table
     * name comes from YmkDatabase.decrypt, and the ids are written into the SQL through
     * SqlHelpers.toSqlList rather than bound. A failure or no row gives an immutable empty list.
     */
    public static List<String> getPatternIdsByPaletteIds(SQLiteDatabase db, List<String> ids) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT PatternGUID" +
                    " FROM " + YmkDatabase.decrypt(db, "PatternPaletteInfo") +
                    " WHERE PaletteGUID IN (" + SqlHelpers.toSqlList(ids) + ")", null);
            if(!SqlHelpers.hasRows(cursor)) {
                return Collections.emptyList();
            }
            List<String> list = new ArrayList<>();
            do {
                String id = cursor.getString(cursor.getColumnIndex("PatternGUID"));
                list.add(id);
            } while (cursor.moveToNext());
            return list;
        } catch (Throwable ex) {
            Log.d(TAG, "getPatternIds", ex);
            return Collections.emptyList();
        } finally {
            IO.closeQuietly(cursor);
        }
    }

    /**
     * Works like queryPatternIds in the other direction. The join with PaletteInfo limits the
     * result to palettes listed in that table, one per distinct PaletteGUID, ordered by first link
     * _id. The source is bound as a plain string, and a null source leaves out the source
     * condition.
     */
    public static List<String> getPaletteIdsByPattern(SQLiteDatabase db, String patternsGuid, String source) {
        List<String> list = new ArrayList<>();

        Cursor cursor = null;
        try {
            String QUERY_PATTERN_AND_PALETTE = "PatternPaletteInfo.PatternGUID=? AND " +
                    "PaletteInfo.GUID = PaletteGUID";

            String sourceQuery = QUERY_PATTERN_AND_PALETTE + " AND " + "PatternPaletteInfo.Source=?";

            cursor = db.query(true,
                    "PatternPaletteInfo, PaletteInfo",
                    new String[]{"PaletteGUID"},
                    (source != null) ? sourceQuery :QUERY_PATTERN_AND_PALETTE,
                    (source != null) ? new String[]{patternsGuid, source} : new String[]{patternsGuid},
                    "PatternPaletteInfo.PaletteGUID",
                    null,
                    "MIN(PatternPaletteInfo._id)", null );

            if(SqlHelpers.hasRows(cursor)) {
                do {
                    list.add(cursor.getString(cursor.getColumnIndex("PaletteGUID")));
                } while (cursor.moveToNext());
            }
        } catch (Throwable ex) {
            Log.d(TAG, "", ex);
        } finally {
            IO.closeQuietly(cursor);
        }
        return list;
    }

    /**
     * Works like getPatternIdsByPaletteIds with the roles swapped: it returns the PaletteGUID of
     * every link whose PatternGUID is in ids, and duplicates are kept.
     */
    public static List<String> getPaletteIdsByPatternIds(SQLiteDatabase db, List<String> ids) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT PaletteGUID" +
                    " FROM " + YmkDatabase.decrypt(db, "PatternPaletteInfo") +
                    " WHERE PatternGUID IN (" + SqlHelpers.toSqlList(ids) + ")", null);
            if(!SqlHelpers.hasRows(cursor)) {
                return Collections.emptyList();
            }
            List<String> list = new ArrayList<>();
            do {
                String id = cursor.getString(cursor.getColumnIndex("PaletteGUID"));
                list.add(id);
            } while (cursor.moveToNext());
            return list;
        } catch (Throwable ex) {
            Log.d(TAG, "getPaletteIds", ex);
            return Collections.emptyList();
        } finally {
            IO.closeQuietly(cursor);
        }
    }

    /**
     * Looks up the intensities of the link whose color index is empty.
     */
    public static String getColorIntensities( SQLiteDatabase db, String patternGuid, String paletteGuid){
        return getColorIntensitiesByIndex(db, patternGuid, paletteGuid, "");
    }

    /**
     * Has three outcomes. A match yields ColorIntensities from the first returned row, which can
     * itself be null for a NULL column. No row yields null. A caught error leaves the initial
     * empty string, so "" means the query failed while null means no link was found.
     */
    public static String getColorIntensitiesByIndex(SQLiteDatabase db, String patternGuid, String paletteGuid, String color_index){
        String ColorIntensities = "";
        Cursor cursor = null;
        try {
            cursor = db.query("PatternPaletteInfo",
                    new String[]{"ColorIntensities"},
                    QUERY_PATTERN_PALETTE_AND_INDEX, new String[]{patternGuid, paletteGuid, color_index},
                    null, null, null, null);
            if(SqlHelpers.hasRows(cursor)) {
                ColorIntensities = cursor.getString( cursor.getColumnIndex("ColorIntensities"));
            } else {
                // No record
                ColorIntensities = null;
            }
        } catch (Throwable ex) {
            Log.d(TAG, "", ex);
        } finally {
            IO.closeQuietly(cursor);
        }
        return ColorIntensities;
    }

    /**
     * Returns the same three kinds of result as getColorIntensitiesByIndex, but the query has no
     * color index condition. Any link between the pattern and the palette can match, and the first
     * returned row wins.
     */
    public static String getRadius( SQLiteDatabase db, String patternGuid, String paletteGuid){
        String Radius = "";
        Cursor cursor = null;
        try {
            cursor = db.query( "PatternPaletteInfo",
                    new String[]{ "Radius" },
                    QUERY_PATTERN_AND_PALETTE, new String[]{ patternGuid, paletteGuid },
                    null, null, null, null );
            if(SqlHelpers.hasRows(cursor)) {
                Radius = cursor.getString( cursor.getColumnIndex( "Radius") );
            } else {
                // No record
                Radius = null;
            }
        } catch (Throwable ex) {
            Log.logThrowable(TAG, ex);
        } finally {
            IO.closeQuietly(cursor);
        }
        return Radius;
    }

    /**
     * Follows the same rules as getRadius: null when no link exists, "" after a caught error, and
     * otherwise the value from the first matching row.
     */
    public static String getHiddenIntensity( SQLiteDatabase db, String patternGuid, String paletteGuid){
        String HiddenIntensity = "";
        Cursor cursor = null;
        try {
            cursor = db.query( "PatternPaletteInfo",
                    new String[]{ "HiddenIntensity" },
                    QUERY_PATTERN_AND_PALETTE, new String[]{ patternGuid, paletteGuid },
                    null, null, null, null );
            if(SqlHelpers.hasRows(cursor)) {
                HiddenIntensity = cursor.getString( cursor.getColumnIndex( "HiddenIntensity" ) );
            } else {
                // No record
                HiddenIntensity = null;
            }
        } catch (Throwable ex) {
            Log.logThrowable(TAG, ex);
        } finally {
            IO.closeQuietly(cursor);
        }
        return HiddenIntensity;
    }

    /**
     * Turns each row, from the cursor's current position onward, into a PatternInfo by reading
     * columns by name. The cursor must therefore project all nine columns read here; a missing one
     * makes getColumnIndex return -1 and the read fail. The extra text is parsed into effects by
     * PatternInfo.parseEffects. The method returns a new mutable list, which is empty when there
     * are no rows.
     */
    private static List<PatternInfo> readAll(final Cursor cursor) {
        final List<PatternInfo> entities = new ArrayList<>();
        if (SqlHelpers.hasRows(cursor)) {
            do {
                PatternInfo info = new PatternInfo(
                        cursor.getString(cursor.getColumnIndex("PatternGUID")),
                        cursor.getString(cursor.getColumnIndex("PaletteGUID")),
                        cursor.getString(cursor.getColumnIndex("PaletteColorIndex")),
                        cursor.getString(cursor.getColumnIndex("Source")),
                        cursor.getInt(cursor.getColumnIndex("ColorCount")),
                        cursor.getString(cursor.getColumnIndex("ColorIntensities")),
                        cursor.getString(cursor.getColumnIndex("Radius")),
                        cursor.getString(cursor.getColumnIndex("HiddenIntensity")),
                        PatternInfo.parseEffects(cursor.getString(cursor.getColumnIndex("extra")))
                );
                entities.add(info);
            } while (cursor.moveToNext());
        }
        return entities;
    }

    /**
     * With limit "1", only the link with the lowest _id between the palette and the pattern is
     * read.
     */
    public static com.google.common.base.Optional<PatternInfo> findFirstByPaletteAndPattern(SQLiteDatabase db, String paletteGuid, String patternId) {
        return findByPaletteAndPatternLimit(db, paletteGuid, patternId, "1");
    }

    /**
     * Rows are ordered by _id and only the first one is returned, so a limit above 1 changes how
     * many rows are read but not the result. The result is absent when nothing matches or an error
     * is caught.
     */
    public static com.google.common.base.Optional<PatternInfo> findByPaletteAndPatternLimit(SQLiteDatabase db, String paletteGuid, String patternId, String limit) {
        Cursor cursor = null;
        try {
            cursor = db.query("PatternPaletteInfo", Contract.PatternPaletteInfo.getColumns(),
                    QUERY_PALETTE_AND_PATTERN, new String[]{paletteGuid, patternId},
                    null, null, "_id", limit);
            List<PatternInfo> infos = readAll(cursor);
            return infos.isEmpty() ? com.google.common.base.Optional.<PatternInfo>absent() : com.google.common.base.Optional.of(infos.get(0));
        } catch (Throwable t) {
            Log.logThrowable(TAG, t);
            return com.google.common.base.Optional.absent();
        } finally {
            IO.closeQuietly(cursor);
        }
    }

    /**
     * Looks up one link exactly by palette, pattern and color index. With no matching row, get(0)
     * throws IndexOutOfBoundsException, which the catch logs and turns into null. A null result
     * therefore means either no match or a failure.
     */
    public static PatternInfo getByPatternPaletteAndIndex(SQLiteDatabase db, String paletteGuid, String patternGuid, String colorIndex) {
        Cursor cursor = null;
        try {
            cursor = db.query("PatternPaletteInfo", Contract.PatternPaletteInfo.getColumns(),
                    "PaletteGUID=? AND " +
                    "PatternGUID=? AND " +
                    "PaletteColorIndex=?", new String[]{paletteGuid, patternGuid, colorIndex},
                    null, null, null, null);
            return readAll(cursor).get(0);
        } catch (Throwable t) {
            Log.logThrowable(TAG, t);
            return null;
        } finally {
            IO.closeQuietly(cursor);
        }
    }

    /**
     * Groups the palette's links by PaletteColorIndex and, for each index, splits SQLite's
     * GROUP_CONCAT output (comma-separated by default) back into a list of GUIDs. For example,
     * rows (idx "0", P1), (idx "0", P2) and (idx "1", P3) give ("0", {P1, P2}) and ("1", {P3}).
     * The query fixes no order within a group.
     */
    public static List<Pair<String, List<String>>> getPatternGroupsByPalette(SQLiteDatabase db, String paletteGuid) {
        Cursor cursor = null;
        try {
            String[] columns = {"PaletteColorIndex", "GROUP_CONCAT(PatternGUID)"};
            cursor = db.query("PatternPaletteInfo", columns,
                    "PaletteGUID=?", new String[]{paletteGuid},
                    "PaletteColorIndex", null,
                    "_id ASC", null);

            // Failed or no record
            if (!SqlHelpers.hasRows(cursor)) {
                return Collections.emptyList();
            }

            final List<Pair<String, List<String>>> enities = new LinkedList<>();
            do {
                final String index = cursor.getString(cursor.getColumnIndex(columns[0]));
                // Arrays.asList returns a fixed-size list backed by the split array, so callers
                // cannot add or remove entries.
                final String[] guids = cursor.getString(cursor.getColumnIndex(columns[1])).split(",");
                enities.add(new Pair<>(index, Arrays.asList(guids)));
            } while (cursor.moveToNext());
            return enities;
        } catch (Throwable ex) {
            Log.logThrowable(TAG, ex);
            return Collections.emptyList();
        } finally {
            IO.closeQuietly(cursor);
        }
    }

    /**
     * Returns the patterns whose links all point into paletteGuids: the number of a pattern's
     * links into the list must equal its total number of links. For example, take pattern P linked
     * to palettes A and B. With the list [A, B] both counts are 2 and P is kept; with [A] the
     * counts are 1 and 2, so P is dropped. Patterns with no link into the list never appear.
     */
    public static List<String> getPatternIdsByAllPalettes(SQLiteDatabase db, List<String> paletteGuids) {
        List<String> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The subquery compares against pid, the alias of the outer PatternGUID, so each group
            // is checked against its own total link count.
            String ORDER = "SELECT PatternGUID AS pid FROM " + YmkDatabase.decrypt(db, "PatternPaletteInfo") + " WHERE PaletteGUID IN (" + SqlHelpers.toSqlList(paletteGuids) + ") " +
                    "GROUP BY " + "pid " + // alias by pid
                    "HAVING COUNT(*) = " + " (" + "SELECT COUNT(*) FROM " + YmkDatabase.decrypt(db, "PatternPaletteInfo") + " WHERE PatternGUID = pid)";
            cursor = db.rawQuery(ORDER, null);
            if (!SqlHelpers.hasRows(cursor)) {
                return ids;
            }
            do {
                String id = cursor.getString(cursor.getColumnIndex("pid"));
                ids.add(id);
            } while (cursor.moveToNext());
        } catch (Throwable t) {
            Log.d(TAG, t.getMessage(), t);
        } finally {
            IO.closeQuietly(cursor);
        }
        return ids;
    }

    /**
     * Applies the same all-links rule in the other direction, returning palettes whose every link
     * points to a pattern in patternGuids.
     */
    public static List<String> getPaletteIdsByAllPatterns(SQLiteDatabase db, List<String> patternGuids) {
        List<String> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            String ORDER = "SELECT PaletteGUID AS pid FROM " + YmkDatabase.decrypt(db, "PatternPaletteInfo") + " WHERE PatternGUID IN (" + SqlHelpers.toSqlList(patternGuids) + ") " +
                    "GROUP BY " + "pid " + // alias by pid
                    "HAVING COUNT(*) = " + " (" + "SELECT COUNT(*) FROM " + YmkDatabase.decrypt(db, "PatternPaletteInfo") + " WHERE PaletteGUID = pid)";
            cursor = db.rawQuery(ORDER, null);
            if (!SqlHelpers.hasRows(cursor)) {
                return ids;
            }
            do {
                String id = cursor.getString(cursor.getColumnIndex("pid"));
                ids.add(id);
            } while (cursor.moveToNext());
        } catch (Throwable t) {
            Log.d(TAG, t.getMessage(), t);
        } finally {
            IO.closeQuietly(cursor);
        }
        return ids;
    }

    /**
     * toContentValues runs outside the try, so an exception there reaches the caller.
     * SQLiteDatabase.insert returns -1 on failure, which leads to null. On success the same
     * incoming object is returned, without the new row id.
     */
    public static PatternInfo insert(SQLiteDatabase db, final PatternInfo incomingEntity) {
        final ContentValues row = incomingEntity.toContentValues();

        try {
            final long cid = db.insert(YmkDatabase.decrypt(db, "PatternPaletteInfo"), null, row);
            if (cid < 0) {
                Log.d(TAG, "db.insert failed. id: " + cid);
                return null;
            }
        } catch (Throwable t) {
            Log.d(TAG, "insert", t);
            return null;
        }

        return incomingEntity;
    }

    /**
     * Deletes every link whose PatternGUID is in ids. It returns true whenever execSQL does not
     * throw, whether or not any row was deleted.
     */
    public static boolean deleteByPatternIds(SQLiteDatabase db, List<String> ids) {
        try {
            String sql = "DELETE FROM " + YmkDatabase.decrypt(db, "PatternPaletteInfo") +
                    " WHERE PatternGUID IN " + "(" + SqlHelpers.toSqlList(ids) + ")";
            db.execSQL(sql);
        } catch (Throwable t) {
            Log.d(TAG, "delete by pattern ids", t);
            return false;
        }
        return true;
    }

    /**
     * Does the same for PaletteGUID, and likewise returns true even when nothing matched.
     */
    public static boolean deleteByPaletteIds(SQLiteDatabase db, List<String> ids) {
        try {
            String sql = "DELETE FROM " + YmkDatabase.decrypt(db, "PatternPaletteInfo") +
                    " WHERE PaletteGUID IN " + "(" + SqlHelpers.toSqlList(ids) + ")";
            db.execSQL(sql);
        } catch (Throwable t) {
            Log.d(TAG, "delete by palette ids", t);
            return false;
        }
        return true;
    }

    /**
     * These are selection fragments with ? placeholders, and each args array must list its values
     * in placeholder order. As compile-time constants, they can be declared below the methods that
     * use them.
     */
    private static final String QUERY_PALETTE_AND_PATTERN =
            "PaletteGUID=? AND " +
            "PatternGUID=?";
    private static final String QUERY_PALETTE_AND_INDEX =
            "PaletteGUID=? AND " +
            "PaletteColorIndex=?";
    private static final String QUERY_PALETTE =
            "PaletteGUID=?";
    /**
     * Uses the same two columns as QUERY_PALETTE_AND_PATTERN but puts the pattern first, so its
     * args are patternGuid and then paletteGuid.
     */
    private static final String QUERY_PATTERN_AND_PALETTE =
            "PatternGUID=? AND " +
            "PaletteGUID=?";
    /**
     * The args for this fragment go in the order pattern, palette, color index.
     */
    private static final String QUERY_PATTERN_PALETTE_AND_INDEX =
            "PatternGUID=? AND " +
            "PaletteGUID=? AND " +
            "PaletteColorIndex=?";

    /**
     * Reads the extra column of any link between the pattern and the palette and parses it with
     * PatternInfo.parseEffects. When no row matches or an error is caught, it returns
     * PatternInfo.EMPTY instead of null.
     */
    public static PatternInfo.Effects getExtra(SQLiteDatabase db, String patternGuid, String paletteGuid) {
        Cursor cursor = null;
        try {
            cursor = db.query("PatternPaletteInfo",
                    new String[]{"extra"},
                    QUERY_PATTERN_AND_PALETTE, new String[]{ patternGuid, paletteGuid },
                    null, null, null, null);
            if(SqlHelpers.hasRows(cursor)) {
                final String extra = cursor.getString(cursor.getColumnIndex("extra"));
                return PatternInfo.parseEffects(extra);
            } else {
                return PatternInfo.EMPTY;
            }
        } catch (Throwable ex) {
            Log.d(TAG, "", ex);
            return PatternInfo.EMPTY;
        } finally {
            IO.closeQuietly(cursor);
        }
    }
}
