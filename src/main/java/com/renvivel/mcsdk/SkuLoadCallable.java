package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

import java.util.concurrent.Callable;

/**
 * Defers the work in SkuCacheStrategyHelper.markDownloading until call(), using the metadata fixed at creation.
 */
final class SkuLoadCallable implements Callable
{
    private final SkuMetadata metadata;

    private SkuLoadCallable(final SkuMetadata metadata)
    {
        this.metadata = metadata;
    }

    public static Callable create(final SkuMetadata metadata)
    {
        return new SkuLoadCallable(metadata);
    }

    @Override
    public Object call()
    {
        return SkuCacheStrategyHelper.markDownloading(metadata);
    }
}
