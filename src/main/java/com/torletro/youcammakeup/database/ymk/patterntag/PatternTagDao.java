/*
 * Deletes PatternTag rows in bulk, either by pattern guid or by palette guid. Each call runs one
 * statement, with the table name from YmkDatabase.decrypt and the IN list from
 * SqlHelpers.toSqlList; the class has only static methods.
 */
package com.torletro.youcammakeup.database.ymk.patterntag;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;

import java.util.List;

/**
 * The PatternTag table: tags of a pattern for a palette.
 */
public final class PatternTagDao {

    private PatternTagDao() {
    }

    public static void deleteByPatternIds(SQLiteDatabase db, List<String> patternIds) {
        db.execSQL("DELETE FROM " + YmkDatabase.decrypt(db, "PatternTag") + " WHERE PatternGUID IN (" + SqlHelpers.toSqlList(patternIds) + ")");
    }

    public static void deleteByPaletteIds(SQLiteDatabase db, List<String> paletteIds) {
        db.execSQL("DELETE FROM " + YmkDatabase.decrypt(db, "PatternTag") + " WHERE PaletteGUID IN (" + SqlHelpers.toSqlList(paletteIds) + ")");
    }
}
