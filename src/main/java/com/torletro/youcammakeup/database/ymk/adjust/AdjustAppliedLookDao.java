/*
 * Deletes the AdjustAppliedLook rows that belong to one look.
 */
package com.torletro.youcammakeup.database.ymk.adjust;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.YmkDatabase;

/**
 * The AdjustAppliedLook table: rows kept per look, keyed by the look's uuid.
 */
public final class AdjustAppliedLookDao {

    private AdjustAppliedLookDao() {
    }

    /**
     * Returns the number of rows removed, 0 when the look has none; the table name comes from
     * YmkDatabase.decrypt.
     */
    public static int deleteByLookUuid(SQLiteDatabase db, String lookUuid) {
        return db.delete(YmkDatabase.decrypt(db, "AdjustAppliedLook"), "LookUuid=?", new String[]{lookUuid});
    }
}
