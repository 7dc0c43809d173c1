/*
 * Deletes TemplateRecord rows whose ColorSetGUID is in the given list in one statement, naming the
 * table through YmkDatabase.decrypt and the values through SqlHelpers.toSqlList.
 */
package com.torletro.youcammakeup.database.ymk.record;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;

import java.util.List;

/**
 * The TemplateRecord table: rows keyed by ColorSetGUID.
 */
public final class TemplateRecordDao {

    private TemplateRecordDao() {
    }

    public static void deleteByColorSetIds(SQLiteDatabase db, List<String> ids) {
        db.execSQL("DELETE FROM " + YmkDatabase.decrypt(db, "TemplateRecord") + " WHERE ColorSetGUID IN (" + SqlHelpers.toSqlList(ids) + ")");
    }
}
