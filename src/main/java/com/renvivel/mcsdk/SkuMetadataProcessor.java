package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

/**
 * Carries the original metadata and the cancelable context into the step that receives the fetched
 * SkuMetadata, because apply() is given only the result object.
 */
final class SkuMetadataProcessor implements io.reactivex.functions.Function
{
    private final SkuMetadata metadata;
    private final DownloadTaskCancelable sdkContext;

    private SkuMetadataProcessor(final SkuMetadata metadata, final DownloadTaskCancelable sdkContext)
    {
        this.metadata = metadata;
        this.sdkContext = sdkContext;
    }

    public static io.reactivex.functions.Function create(final SkuMetadata metadata, final DownloadTaskCancelable sdkContext)
    {
        return new SkuMetadataProcessor(metadata, sdkContext);
    }

    @Override
    public Object apply(final Object result)
    {
        return SkuCacheStrategyHelper.updateIfModified(metadata, sdkContext, (SkuMetadata)result);
    }
}
