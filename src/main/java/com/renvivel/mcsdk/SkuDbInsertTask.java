package com.renvivel.mcsdk;

import android.database.sqlite.SQLiteDatabase;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.kernelctrl.sku.SkuDownloadHandlers.SkuDownloadBundle;

/**
 * Binds a bundle, metadata and database so the insert in SkuCacheStrategyHelper.insertSkuContent can be handed
 * to another thread and run later with those same three values.
 */
final class SkuDbInsertTask implements Runnable
{
    private final SkuDownloadBundle skuManager;
    private final SkuMetadata metadata;
    private final SQLiteDatabase database;

    private SkuDbInsertTask(final SkuDownloadBundle skuManager, final SkuMetadata metadata, final SQLiteDatabase database)
    {
        this.skuManager = skuManager;
        this.metadata = metadata;
        this.database = database;
    }

    public static Runnable create(final SkuDownloadBundle skuManager, final SkuMetadata metadata, final SQLiteDatabase database)
    {
        return new SkuDbInsertTask(skuManager, metadata, database);
    }

    @Override
    public void run()
    {
        SkuCacheStrategyHelper.insertSkuContent(skuManager, metadata, database);
    }
}
