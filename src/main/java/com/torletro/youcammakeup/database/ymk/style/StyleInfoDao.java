/*
 * Deletes StyleInfo rows whose GUID is in the given list in one statement, with the table name
 * from YmkDatabase.decrypt and the IN list from SqlHelpers.toSqlList.
 */
package com.torletro.youcammakeup.database.ymk.style;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;

import java.util.List;

/**
 * The StyleInfo table: rows keyed by GUID.
 */
public final class StyleInfoDao {

    private StyleInfoDao() {
    }

    public static void deleteByIds(SQLiteDatabase db, List<String> ids) {
        db.execSQL("DELETE FROM " + YmkDatabase.decrypt(db, "StyleInfo") + " WHERE GUID IN (" + SqlHelpers.toSqlList(ids) + ")");
    }
}
