/*
 * RxJava Function that binds a DownloadTaskCancelable, two AtomicInteger counters and a
 * SyncServerCallback, then maps each emitted List by passing it, after those four values, to
 * SkuHandler.access$3800.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class SkuListFunction implements io.reactivex.functions.Function {
    private final DownloadTaskCancelable syncContext;
    private final AtomicInteger counter;
    private final SkuHandler.SyncServerCallback callback;
    /**
     * counter and failureCount are separate objects supplied by the caller and kept by reference,
     * so every function built from the same pair sees the same two values while the stream runs.
     */
    private final AtomicInteger failureCount;

    private SkuListFunction(final DownloadTaskCancelable syncContext, final AtomicInteger counter, final SkuHandler.SyncServerCallback callback, final AtomicInteger failureCount) {
        this.syncContext = syncContext;
        this.counter = counter;
        this.callback = callback;
        this.failureCount = failureCount;
    }

    /**
     * Create a {@link io.reactivex.functions.Function} for sku list.
     */
    public static io.reactivex.functions.Function create(final DownloadTaskCancelable syncContext, final AtomicInteger counter, final SkuHandler.SyncServerCallback callback, final AtomicInteger failureCount) {
        return new SkuListFunction(syncContext, counter, callback, failureCount);
    }

    @Override
    public Object apply(final Object skus) throws Exception {
        return SkuHandler.access$3800(syncContext, counter, callback, failureCount, (List) skus);
    }
}
