/*
 * Runnable that binds a SyncServerCallback with shared success and failure AtomicIntegers and,
 * when run, passes all three to SkuHandler.access$3100; since the counters are held by reference,
 * that call sees whatever values other steps have reached by the time it executes.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.atomic.AtomicInteger;

final class SyncRunnable implements Runnable {
    private final SkuHandler.SyncServerCallback callback;
    private final AtomicInteger successCount;
    private final AtomicInteger failureCount;

    private SyncRunnable(final SkuHandler.SyncServerCallback callback, final AtomicInteger successCount, final AtomicInteger failureCount) {
        this.callback = callback;
        this.successCount = successCount;
        this.failureCount = failureCount;
    }

    /**
     * Create a {@link Runnable} for the given callback and counters.
     */
    public static Runnable create(final SkuHandler.SyncServerCallback callback, final AtomicInteger successCount, final AtomicInteger failureCount) {
        return new SyncRunnable(callback, successCount, failureCount);
    }

    @Override
    public void run() {
        SkuHandler.access$3100(callback, successCount, failureCount);
    }
}
