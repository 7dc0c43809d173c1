package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

import java.util.List;

/**
 * Keeps the metadata so each incoming List response is handled together with it in
 * SkuCacheStrategyHelper.onIdSystemDownloaded.
 */
final class ComponentListFunction implements io.reactivex.functions.Function
{
    private final SkuMetadata metadata;

    private ComponentListFunction(final SkuMetadata metadata)
    {
        this.metadata = metadata;
    }

    public static io.reactivex.functions.Function create(final SkuMetadata metadata)
    {
        return new ComponentListFunction(metadata);
    }

    @Override
    public Object apply(final Object response)
    {
        return SkuCacheStrategyHelper.onIdSystemDownloaded(metadata, (List)response);
    }
}
