/*
 * An rx Consumer holding the SkuMetadata it was created with; each result, cast to SkuMetadata, is
 * passed with it to SkuCacheStrategyHelper.onDownloadSkuSuccess, so both reach the handler
 * together.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

final class SkuSuccessConsumer implements io.reactivex.functions.Consumer
{
    private final SkuMetadata metadata;

    private SkuSuccessConsumer(final SkuMetadata metadata)
    {
        this.metadata = metadata;
    }

    public static io.reactivex.functions.Consumer create(final SkuMetadata metadata)
    {
        return new SkuSuccessConsumer(metadata);
    }

    @Override
    public void accept(final Object result)
    {
        SkuCacheStrategyHelper.onDownloadSkuSuccess(metadata, (SkuMetadata)result);
    }
}
