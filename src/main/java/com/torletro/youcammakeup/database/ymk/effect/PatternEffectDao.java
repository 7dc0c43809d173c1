/*
 * Reads, writes and deletes rows of the PatternEffect table. Path lists go into the database as
 * JSON array text through toJson and come back as lists through PathUtils.toList. Each row maps to
 * one TemplateKeyed that holds the pattern id, four path lists and the extra string. Every call
 * looks up the table name through YmkDatabase.decrypt.
 */
package com.torletro.youcammakeup.database.ymk.effect;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;
import com.pf.ymk.template.PathUtils;
import com.pf.ymk.template.TemplateKeyed;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The PatternEffect table: the effect (mask) files of a pattern, four path lists and a JSON
 * extra per row.
 */
public final class PatternEffectDao {

    private static final String TABLE = "PatternEffect";

    private PatternEffectDao() {
    }

    /**
     * Returns every effect of the pattern, one per stored row, in the order the query returns
     * them; an unknown pattern gives an empty list.
     */
    public static List<TemplateKeyed> getByPatternId(SQLiteDatabase db, String patternId) {
        final List<TemplateKeyed> list = new ArrayList<>();
        // try-with-resources closes the cursor even if building a TemplateKeyed throws; the order
        // of the projection fixes the indexes 0 to 5 read below.
        try (Cursor c = db.query(YmkDatabase.decrypt(db, TABLE),
                new String[]{"PatternGUID", "Paths", "SecondPaths", "ThirdPaths", "FourthPaths", "ExtraData"},
                "PatternGUID=?", new String[]{patternId}, null, null, null)) {
            while (c.moveToNext()) {
                list.add(new TemplateKeyed(c.getString(0), PathUtils.toList(c.getString(1)), PathUtils.toList(c.getString(2)),
                        PathUtils.toList(c.getString(3)), PathUtils.toList(c.getString(4)), c.getString(5)));
            }
        }
        return list;
    }

    public static void deleteByPatternIds(SQLiteDatabase db, List<String> patternIds) {
        // One statement removes the effects of all listed patterns; SqlHelpers.toSqlList turns the
        // id list into SQL.
        db.execSQL("DELETE FROM " + YmkDatabase.decrypt(db, TABLE) + " WHERE PatternGUID IN (" + SqlHelpers.toSqlList(patternIds) + ")");
    }

    /**
     * Writes the row of the effect; a row of the same pattern and paths is replaced.
     */
    public static boolean update(SQLiteDatabase db, TemplateKeyed effect) {
        final ContentValues values = new ContentValues();
        values.put("PatternGUID", effect.getId());
        values.put("Paths", toJson(effect.getPaths()));
        values.put("SecondPaths", toJson(effect.getSecondPaths()));
        values.put("ThirdPaths", toJson(effect.getThirdPaths()));
        values.put("FourthPaths", toJson(effect.getFourthPaths()));
        values.put("ExtraData", effect.getExtra());
        // insertWithOnConflict returns -1 on failure, so any non-negative row id counts as
        // success.
        return db.insertWithOnConflict(YmkDatabase.decrypt(db, TABLE), null, values, SQLiteDatabase.CONFLICT_REPLACE) >= 0;
    }

    static String toJson(Collection<String> paths) {
        // Turns the paths into JSON array text, e.g. paths a and b give the text ["a","b"], and an
        // empty collection gives [].
        return new JSONArray(paths).toString();
    }
}
