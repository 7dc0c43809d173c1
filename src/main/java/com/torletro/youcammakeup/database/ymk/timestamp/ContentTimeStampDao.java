/*
 * Deletes a look's ContentTimeStamp rows by binding the uuid as a query argument. It returns the
 * number of rows SQLiteDatabase.delete removed, which is zero when none matched.
 */
package com.torletro.youcammakeup.database.ymk.timestamp;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.YmkDatabase;

/**
 * The ContentTimeStamp table: rows kept per look, keyed by the look's uuid.
 */
public final class ContentTimeStampDao {

    private ContentTimeStampDao() {
    }

    public static int deleteByLookUuid(SQLiteDatabase db, String lookUuid) {
        return db.delete(YmkDatabase.decrypt(db, "ContentTimeStamp"), "LookUuid=?", new String[]{lookUuid});
    }
}
