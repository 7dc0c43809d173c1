/*
 * Turns the stored color text of a palette into PaletteColor objects. A single self-join query on
 * PaletteInfo picks the text, then each entry is split out, normalized and parsed. Any failure is
 * logged, and the list built up to that point is returned.
 */
package com.torletro.youcammakeup.database.ymk.palette;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.TextUtils;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.pf.common.io.IO;
import com.pf.common.utility.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The colors of a palette: a color item is stored as a PaletteInfo row whose first extra field
 * holds the color value ("#RRGGBB" or "RRGGBB"; several are comma separated). A palette whose own
 * field is empty takes the colors of its color set (the row its ColorSetGUID names).
 */
public final class PaletteColorDao {

    private PaletteColorDao() {
    }

    /**
     * The palette's colors in stored order; empty when the palette is not stored, holds no color
     * or the query fails.
     */
    public static List<PaletteColor> getColors(SQLiteDatabase db, String paletteGuid) {
        final List<PaletteColor> colors = new ArrayList<>();
        Cursor cursor = null;
        try {
            final String table = YmkDatabase.decrypt(db, "PaletteInfo");
            // The LEFT JOIN keeps the palette's row even when no color set row matches, in which
            // case s.Ext1 is null; the CASE takes p.Ext1 unless it is null or empty.
            cursor = db.rawQuery("SELECT CASE WHEN IFNULL(p.Ext1, '') = '' THEN s.Ext1 ELSE p.Ext1 END FROM " + table
                    + " p LEFT JOIN " + table + " s ON s.GUID = p.ColorSetGUID WHERE p.GUID=? LIMIT 1", new String[]{paletteGuid});
            if (!SqlHelpers.hasRows(cursor) || TextUtils.isEmpty(cursor.getString(0))) {
                return colors;
            }
            for (String value : cursor.getString(0).split(",")) {
                final String color = value.trim();
                // Entries are trimmed and get a "#" when it is missing, e.g. "FF0000, #00FF00"
                // becomes "#FF0000" and "#00FF00", giving 0xFFFF0000 and 0xFF00FF00, since
                // six-digit values come out opaque.
                colors.add(new PaletteColor(Color.parseColor(color.startsWith("#") ? color : "#" + color)));
            }
        } catch (Throwable e) {
            Log.d("PaletteColorDao", "getColors, paletteGuid: " + paletteGuid, e);
        } finally {
            IO.closeQuietly(cursor);
        }
        return colors;
    }
}
