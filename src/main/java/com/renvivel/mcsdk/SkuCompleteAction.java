/*
 * An rx Action holding one SkuMetadata; run() reports completion for that metadata to
 * SkuCacheStrategyHelper.onDownloadThenUpdateEnd, so each stream needs its own instance made by
 * create.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

final class SkuCompleteAction implements io.reactivex.functions.Action
{
    private final SkuMetadata metadata;

    private SkuCompleteAction(final SkuMetadata metadata)
    {
        this.metadata = metadata;
    }

    public static io.reactivex.functions.Action create(final SkuMetadata metadata)
    {
        return new SkuCompleteAction(metadata);
    }

    @Override
    public void run()
    {
        SkuCacheStrategyHelper.onDownloadThenUpdateEnd(metadata);
    }
}
