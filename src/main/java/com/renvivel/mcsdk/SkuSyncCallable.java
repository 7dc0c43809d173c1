/*
 * Callable that captures one SkuMetadata together with the sync run's SkuManager.RequestKey,
 * DownloadTaskCancelable, SyncServerCallback and success and failure counters, so
 * SkuHandler.access$2900 for that item can be submitted to an executor or wrapped as a deferred
 * call and run later.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.torletro.youcammakeup.kernelctrl.sku.SkuManager;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

final class SkuSyncCallable implements Callable {
    private final SkuMetadata metadata;
    private final SkuManager.RequestKey listener;
    private final DownloadTaskCancelable syncContext;
    private final SkuHandler.SyncServerCallback callback;
    /**
     * The counters are stored by reference, so several callables created for different items with
     * the same counters all act on one shared pair.
     */
    private final AtomicInteger successCount;
    private final AtomicInteger failureCount;

    private SkuSyncCallable(final SkuMetadata metadata, final SkuManager.RequestKey listener, final DownloadTaskCancelable syncContext, final SkuHandler.SyncServerCallback callback, final AtomicInteger successCount, final AtomicInteger failureCount) {
        this.metadata = metadata;
        this.listener = listener;
        this.syncContext = syncContext;
        this.callback = callback;
        this.successCount = successCount;
        this.failureCount = failureCount;
    }

    /**
     * Create a {@link Callable} for sku synchronization.
     */
    public static Callable create(final SkuMetadata metadata, final SkuManager.RequestKey listener, final DownloadTaskCancelable syncContext, final SkuHandler.SyncServerCallback callback, final AtomicInteger successCount, final AtomicInteger failureCount) {
        return new SkuSyncCallable(metadata, listener, syncContext, callback, successCount, failureCount);
    }

    @Override
    public Object call() {
        // call declares no checked exception, so only unchecked exceptions from access$2900 can
        // reach whoever invokes call.
        return SkuHandler.access$2900(metadata, listener, syncContext, callback, successCount, failureCount);
    }
}
