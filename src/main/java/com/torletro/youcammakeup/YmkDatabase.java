/*
 * Gives static access to the readable and writable database from the shared DatabaseOpenHelper;
 * when opening fails, the helper is reset, the error logged at debug level and rethrown unchecked.
 */
package com.torletro.youcammakeup;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.database.ymk.DatabaseOpenHelper;
import com.pf.common.utility.ExceptionUtils;
import com.pf.common.utility.Log;

public class YmkDatabase
{
    /**
     * Both getters lock on the class, so their opens and resets never overlap each other.
     */
    public static synchronized SQLiteDatabase getReadableDatabase3()
    {
        try {
            return DatabaseOpenHelper.Holder.INSTANCE.getReadableDatabase();
        } catch (Throwable e) {
            // Reset comes before the rethrow so the next call goes through a reset helper.
            resetDatabase();
            Log.d("YMKDatabase", "getReadableDatabase()", e);
            throw ExceptionUtils.propagate(e);
        }
    }

    public static synchronized SQLiteDatabase getWritableDatabase3()
    {
        try {
            return DatabaseOpenHelper.Holder.INSTANCE.getWritableDatabase();
        } catch (Throwable e) {
            resetDatabase();
            Log.d("YMKDatabase", "getWritableDatabase()", e);
            throw ExceptionUtils.propagate(e);
        }
    }

    public static String decrypt(SQLiteDatabase sqliteDatabase, String key)
    {
    	return DatabaseOpenHelper.decrypt(sqliteDatabase, key);
    }
    
    public static void resetDatabase()
    { 
    	DatabaseOpenHelper.Holder.INSTANCE.reset();
    }
}
