package com.renvivel.mcsdk;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.sku.SkuSetResponse.SkuSetEntry;

/**
 * Captures a database and one SkuSetEntry so the work in SkuCacheStrategyHelper.replaceSkuSet can be
 * scheduled and run later with them.
 */
final class TaskDbRunnable implements Runnable
{
    private final SQLiteDatabase database;
    private final SkuSetEntry entry;

    private TaskDbRunnable(final SQLiteDatabase database, final SkuSetEntry entry)
    {
        this.database = database;
        this.entry = entry;
    }

    public static Runnable create(final SQLiteDatabase database, final SkuSetEntry entry)
    {
        return new TaskDbRunnable(database, entry);
    }

    @Override
    public void run()
    {
        SkuCacheStrategyHelper.replaceSkuSet(database, entry);
    }
}
