/*
 * Removes the EffectInfo rows of given palettes.
 */
package com.torletro.youcammakeup.database.ymk.palette;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.YmkDatabase;
import com.torletro.youcammakeup.database.SqlHelpers;

import java.util.List;

/**
 * The EffectInfo table: rows keyed by PaletteGUID.
 */
public final class EffectInfoDao {

    private EffectInfoDao() {
    }

    public static void deleteByPaletteIds(SQLiteDatabase db, List<String> ids) {
        // One statement removes the rows of every listed palette; SqlHelpers.toSqlList turns the
        // id list into SQL, and the table name comes from YmkDatabase.decrypt.
        db.execSQL("DELETE FROM " + YmkDatabase.decrypt(db, "EffectInfo") + " WHERE PaletteGUID IN (" + SqlHelpers.toSqlList(ids) + ")");
    }
}
