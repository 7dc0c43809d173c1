/*
 * RxJava Consumer that binds a SyncServerCallback and shared success and failure AtomicIntegers,
 * then for each emitted String passes all four to SkuHandler.access$3000.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.atomic.AtomicInteger;

final class SyncStringConsumer implements io.reactivex.functions.Consumer {
    private final SkuHandler.SyncServerCallback callback;
    private final AtomicInteger successCount;
    private final AtomicInteger failureCount;

    private SyncStringConsumer(final SkuHandler.SyncServerCallback callback, final AtomicInteger successCount, final AtomicInteger failureCount) {
        this.callback = callback;
        this.successCount = successCount;
        this.failureCount = failureCount;
    }

    /**
     * Create a {@link io.reactivex.functions.Consumer} for a string result.
     */
    public static io.reactivex.functions.Consumer create(final SkuHandler.SyncServerCallback callback, final AtomicInteger successCount, final AtomicInteger failureCount) {
        return new SyncStringConsumer(callback, successCount, failureCount);
    }

    @Override
    public void accept(final Object failureMessage) throws Exception {
        // The counters passed are the creator's own objects, so when they match those given to
        // SyncRunnable or SkuSyncCallable, all of them work on one pair of values; a non-String
        // input fails the cast first.
        SkuHandler.access$3000(callback, successCount, failureCount, (String) failureMessage);
    }
}
