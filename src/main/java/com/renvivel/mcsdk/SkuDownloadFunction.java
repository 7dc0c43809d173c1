/*
 * An rx Function that fixes a cancelable download context and a network task priority at creation,
 * then for each SkuMetadata it receives returns SkuCacheStrategyHelper.downloadByConfiguredMethod
 * called with those three values.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import com.pf.common.network.NetworkTaskManager;

final class SkuDownloadFunction implements io.reactivex.functions.Function
{
    private final DownloadTaskCancelable sdkContext;
    private final NetworkTaskManager.TaskPriority priority;

    private SkuDownloadFunction(final DownloadTaskCancelable sdkContext, final NetworkTaskManager.TaskPriority priority)
    {
        this.sdkContext = sdkContext;
        this.priority = priority;
    }

    public static io.reactivex.functions.Function create(final DownloadTaskCancelable sdkContext, final NetworkTaskManager.TaskPriority priority)
    {
        return new SkuDownloadFunction(sdkContext, priority);
    }

    @Override
    public Object apply(final Object result)
    {
        // The input must be a SkuMetadata; the same context and priority are reused for every item
        // this instance handles.
        return SkuCacheStrategyHelper.downloadByConfiguredMethod(sdkContext, priority, (SkuMetadata)result);
    }
}
