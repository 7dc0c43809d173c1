/*
 * RxJava Function applied to each SkuMetadata of a sync run: it holds the run's
 * DownloadTaskCancelable, a SkuManager.RequestKey, the SyncServerCallback and the success and
 * failure AtomicIntegers, and for each metadata item returns what SkuHandler.access$2800 builds
 * from those five values and the item.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.kernelctrl.sku.SkuManager;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.concurrent.atomic.AtomicInteger;

final class SkuMetadataSyncFunction implements io.reactivex.functions.Function {
    private final DownloadTaskCancelable syncContext;
    private final SkuManager.RequestKey listener;
    private final SkuHandler.SyncServerCallback callback;
    /**
     * successCount and failureCount are the caller's objects, not copies, so every item mapped by
     * this instance, and any other holder of the same counters, works with one shared pair of
     * values.
     */
    private final AtomicInteger successCount;
    private final AtomicInteger failureCount;

    private SkuMetadataSyncFunction(final DownloadTaskCancelable syncContext, final SkuManager.RequestKey listener, final SkuHandler.SyncServerCallback callback, final AtomicInteger successCount, final AtomicInteger failureCount) {
        this.syncContext = syncContext;
        this.listener = listener;
        this.callback = callback;
        this.successCount = successCount;
        this.failureCount = failureCount;
    }

    /**
     * Create a {@link io.reactivex.functions.Function} for sku synchronization.
     */
    public static io.reactivex.functions.Function create(final DownloadTaskCancelable syncContext, final SkuManager.RequestKey listener, final SkuHandler.SyncServerCallback callback, final AtomicInteger successCount, final AtomicInteger failureCount) {
        return new SkuMetadataSyncFunction(syncContext, listener, callback, successCount, failureCount);
    }

    @Override
    public Object apply(final Object metadata) throws Exception {
        return SkuHandler.access$2800(syncContext, listener, callback, successCount, failureCount, (SkuMetadata) metadata);
    }
}
