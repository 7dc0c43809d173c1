package com.torletro.youcammakeup.database.ymk.patterneffect;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;

import java.util.List;

/**
 * The PatternEffect table: rows keyed by PatternGUID.
 */
public final class PatternEffectDao {

    private PatternEffectDao() {
    }

    public static void deleteByPatternIds(SQLiteDatabase db, List<String> ids) {
        db.execSQL("DELETE FROM " + YmkDatabase.decrypt(db, "PatternEffect") + " WHERE PatternGUID IN (" + SqlHelpers.toSqlList(ids) + ")");
    }
}
