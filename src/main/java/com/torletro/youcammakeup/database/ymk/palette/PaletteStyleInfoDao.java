/*
 * Reads, inserts and deletes rows that link a palette id to a style id, plus the style's inner
 * ratio, feather strength and intensity. insert calls getByPaletteId first, so a palette that
 * already has a row keeps it. deleteByPaletteIds calls getStyleIds before its DELETE, so the
 * linked style rows can still be found and then removed through StyleInfoDao. The read methods log
 * errors and return null or an empty list instead of throwing; insert rethrows.
 */
package com.torletro.youcammakeup.database.ymk.palette;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.MediaPaths;
import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.torletro.youcammakeup.database.ymk.style.StyleInfoDao;
import com.pf.common.io.IO;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.Log;
import com.pf.ymk.template.Contract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaletteStyleInfoDao {
    public static PaletteStyle getByPaletteId (SQLiteDatabase db, String paletteID) {
        Cursor cursor = null;
        try {
            cursor = db.query(
                    "PaletteStyleInfo", Contract.PaletteStyleInfoTable.getColumns(),
                    "palette_guid=?", new String[]{paletteID},
                    null, null, null, MediaPaths.ONE);
            // Only the row the cursor is on is read, even if several rows share this palette id.
            if (SqlHelpers.hasRows(cursor)) {
                int colStyleID = cursor.getColumnIndex("style_guid");
                int colInnerRatio = cursor.getColumnIndex("inner_ratio");
                int colFeatherStrength = cursor.getColumnIndex("feather_strength");
                int colIntensity = cursor.getColumnIndex("intensity");

                String styleID = cursor.getString(colStyleID);
                int innerRatio = cursor.getInt(colInnerRatio);
                int featherStrength = cursor.getInt(colFeatherStrength);
                int intensity = cursor.getInt(colIntensity);

                return new PaletteStyle(paletteID, styleID, innerRatio, featherStrength, intensity);
            }
        }
        catch (Throwable e) {
            // Any failure is logged and falls through to return null, the same result as no match,
            // so callers cannot tell an error from a missing row.
            Log.d("PaletteStyleInfoDao", e.getMessage(), e);
        }
        finally {
            IO.closeQuietly(cursor);
        }
        return null;
    }

    public static List<String> getStyleIds(SQLiteDatabase db, List<String> paletteIDs) {
        // The id list is inserted into the SQL text by SqlHelpers.toSqlList rather than bound as
        // arguments, and the table name is passed through YmkDatabase.decrypt with this database.
        String sqlStr = "SELECT style_guid FROM " + YmkDatabase.decrypt(db, "PaletteStyleInfo") +
                " WHERE palette_guid IN (" + SqlHelpers.toSqlList(paletteIDs) + ")";

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sqlStr, null);
            if (!SqlHelpers.hasRows(cursor)) {
                return Collections.emptyList();
            }
            List<String> styleIDs = new ArrayList<>();
            // The do/while reads a row before it calls moveToNext, so it depends on hasRows having
            // left the cursor on a row.
            do {
                String styleID = cursor.getString(cursor.getColumnIndex("style_guid"));
                styleIDs.add(styleID);
            } while (cursor.moveToNext());
            return styleIDs;
        }
        catch (Throwable e){
            Log.d("PaletteStyleInfoDao", "getStyleIds", e);
            return Collections.emptyList();
        }
        finally {
            IO.closeQuietly(cursor);
        }
    }

    public static PaletteStyle insert (SQLiteDatabase db, PaletteStyle paletteStyle) {
        // An existing row wins: its stored values are returned and the fields of the given style
        // are not written. Because getByPaletteId also returns null on a read error, such an error
        // leads to an insert attempt.
        final PaletteStyle found =  PaletteStyleInfoDao.getByPaletteId(db, paletteStyle.getPaletteId());
        if (found != null)
            return found;
        
        ContentValues values = paletteStyle.toContentValues();
        long id = -1;
        try {
            id = db.insert(YmkDatabase.decrypt(db, "PaletteStyleInfo"), null, values);
            // db.insert signals failure with a negative id; that case is only logged and ends in
            // null, while thrown errors are rethrown through ExceptionUtils.propagate.
            if (id >= 0) {
                return paletteStyle;
            }
            else {
                Log.d("PaletteStyleInfoDao", "db.insert failed. id: " + id);
            }
        }
        catch (Throwable e) {
            Log.d("PaletteStyleInfoDao", "insert", e);
            throw ExceptionUtils.propagate(e);
        }
        return null;
    }

    static boolean deleteByPaletteIds(SQLiteDatabase db, List<String> paletteIDs) {

        try {
            // The style ids must be collected before the DELETE below, because once the palette
            // rows are gone no row links those styles any more. If this lookup fails it yields an
            // empty list, and no style rows are removed.
            List<String> styleIDs = getStyleIds(db, paletteIDs);

            String sqlStr = "DELETE FROM " + YmkDatabase.decrypt(db, "PaletteStyleInfo") +
                    " WHERE palette_guid IN (" + SqlHelpers.toSqlList(paletteIDs) + ")";
            db.execSQL(sqlStr);

            // If this call throws, the palette rows are already deleted; nothing here undoes that,
            // and the method just returns false.
            StyleInfoDao.deleteByIds(db, styleIDs);

            return true;
        } catch (Throwable e) {
            Log.d("PaletteStyleInfoDao", "deleteByPaletteIds", e);
            return false;
        }
    }
}
