/*
 * Reads, inserts and deletes PatternResource rows, where each row holds a pattern guid and its
 * paths as a JSON array string. insert writes the paths with JSONArray, and getByPatternId turns
 * the stored text back into a list through PathUtils.toList.
 */
package com.torletro.youcammakeup.database.ymk.resource;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.pf.ymk.template.PathUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The PatternResource table: one row per pattern with the JSON list of its resource paths.
 */
public final class PatternResourceDao {

    private static final String TABLE = "PatternResource";

    private PatternResourceDao() {
    }

    public static List<PatternResource> getByPatternId(SQLiteDatabase db, String patternId) {
        final List<PatternResource> list = new ArrayList<>();
        // Indexes 0 and 1 below follow the projection order, guid then paths. The cursor closes
        // when the loop ends or throws, and no matching row gives an empty list.
        try (Cursor c = db.query(YmkDatabase.decrypt(db, TABLE), new String[]{"PatternGUID", "Paths"},
                "PatternGUID=?", new String[]{patternId}, null, null, null)) {
            while (c.moveToNext()) {
                list.add(new PatternResource(c.getString(0), PathUtils.toList(c.getString(1))));
            }
        }
        return list;
    }

    public static boolean insert(SQLiteDatabase db, PatternResource resource) {
        final ContentValues values = new ContentValues();
        values.put("PatternGUID", resource.getId());
        values.put("Paths", new JSONArray(resource.getPaths()).toString());
        // SQLiteDatabase.insert returns -1 on failure, so true means a row id came back.
        return db.insert(YmkDatabase.decrypt(db, TABLE), null, values) >= 0;
    }

    public static void deleteByPatternIds(SQLiteDatabase db, List<String> patternIds) {
        db.execSQL("DELETE FROM " + YmkDatabase.decrypt(db, TABLE) + " WHERE PatternGUID IN (" + SqlHelpers.toSqlList(patternIds) + ")");
    }
}
