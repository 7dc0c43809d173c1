/*
 * Overwrites the stored row of an existing look with new metadata, using the same column mapping
 * as LookDao.insert.
 */
package com.torletro.youcammakeup.database.ymk.look;

import android.database.sqlite.SQLiteDatabase;

/**
 * Updates the metadata of a look already in the Look table.
 */
public final class LookMetadataDao {

    private LookMetadataDao() {
    }

    /**
     * @return whether a row with the id was there to update
     */
    public static boolean update(SQLiteDatabase db, String id, DatabaseResult look) {
        // Unlike LookDao.insert, this never adds a row; an unknown id changes nothing.
        return db.update(LookDao.TABLE, LookDao.toContentValues(id, look), "Guid=?", new String[]{id}) > 0;
    }
}
