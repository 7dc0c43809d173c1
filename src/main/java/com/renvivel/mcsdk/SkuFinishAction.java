/*
 * An rx Action holding one SkuMetadata whose run() calls SkuCacheStrategyHelper.onDownloadSkuEnd
 * with it, so the end of a download is reported for that SKU.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;

final class SkuFinishAction implements io.reactivex.functions.Action
{
    private final SkuMetadata metadata;

    private SkuFinishAction(final SkuMetadata metadata)
    {
        this.metadata = metadata;
    }

    public static io.reactivex.functions.Action create(final SkuMetadata metadata)
    {
        return new SkuFinishAction(metadata);
    }

    @Override
    public void run()
    {
        SkuCacheStrategyHelper.onDownloadSkuEnd(metadata);
    }
}
