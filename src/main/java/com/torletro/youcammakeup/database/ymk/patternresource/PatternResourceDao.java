package com.torletro.youcammakeup.database.ymk.patternresource;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;

import java.util.List;

/**
 * The PatternResource table: rows keyed by PatternGUID.
 */
public final class PatternResourceDao {

    private PatternResourceDao() {
    }

    public static void deleteByPatternIds(SQLiteDatabase db, List<String> ids) {
        db.execSQL("DELETE FROM " + YmkDatabase.decrypt(db, "PatternResource") + " WHERE PatternGUID IN (" + SqlHelpers.toSqlList(ids) + ")");
    }
}
