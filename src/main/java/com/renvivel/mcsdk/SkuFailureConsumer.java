package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

/**
 * Ties each Throwable to the metadata captured at creation before passing both to
 * SkuCacheStrategyHelper.onDownloadSkuError.
 */
final class SkuFailureConsumer implements io.reactivex.functions.Consumer
{
    private final SkuMetadata metadata;

    private SkuFailureConsumer(final SkuMetadata skuMetadata)
    {
        metadata = skuMetadata;
    }

    public static io.reactivex.functions.Consumer create(final SkuMetadata skuMetadata)
    {
        return new SkuFailureConsumer(skuMetadata);
    }

    @Override
    public void accept(final Object throwable)
    {
        SkuCacheStrategyHelper.onDownloadSkuError(metadata, (Throwable)throwable);
    }
}
