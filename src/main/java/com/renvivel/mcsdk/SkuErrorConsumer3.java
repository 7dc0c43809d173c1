/*
 * An rx Consumer holding one SkuMetadata; each Throwable it receives is passed with that metadata
 * to SkuCacheStrategyHelper.onDownloadThenUpdateError, pairing the error with the SKU it came
 * from.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

final class SkuErrorConsumer3 implements io.reactivex.functions.Consumer
{
    private final SkuMetadata metadata;

    private SkuErrorConsumer3(final SkuMetadata metadata)
    {
        this.metadata = metadata;
    }

    public static io.reactivex.functions.Consumer create(final SkuMetadata metadata)
    {
        return new SkuErrorConsumer3(metadata);
    }

    @Override
    public void accept(final Object throwable)
    {
        SkuCacheStrategyHelper.onDownloadThenUpdateError(metadata, (Throwable)throwable);
    }
}
