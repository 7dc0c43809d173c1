/*
 * A Runnable that carries a start and end pair, three shared AtomicInteger counters and a
 * SkuHandler.SyncServerCallback, and passes them all to SkuHandler.access$4800 when run.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.atomic.AtomicInteger;

final class SkuSyncTask implements Runnable {
    private final AtomicInteger syncCounter;
    /**
     * start and end are fixed ints copied at creation, so each task keeps its own values while the
     * three counters stay shared with other holders.
     */
    private final int start;
    private final int end;
    private final AtomicInteger pendingCount;
    private final SkuHandler.SyncServerCallback callback;
    private final AtomicInteger failureCount;

    private SkuSyncTask(AtomicInteger syncCounter, int start, int end, AtomicInteger pendingCount, SkuHandler.SyncServerCallback callback, AtomicInteger failureCount) {
        this.syncCounter = syncCounter;
        this.start = start;
        this.end = end;
        this.pendingCount = pendingCount;
        this.callback = callback;
        this.failureCount = failureCount;
    }

    public static Runnable create(AtomicInteger syncCounter, int start, int end, AtomicInteger pendingCount, SkuHandler.SyncServerCallback callback, AtomicInteger failureCount) {
        return new SkuSyncTask(syncCounter, start, end, pendingCount, callback, failureCount);
    }

    @Override
    public void run() {
        // The argument order must match SkuHandler.access$4800: syncCounter, start, end,
        // pendingCount, callback, failureCount.
        SkuHandler.access$4800(syncCounter, start, end, pendingCount, callback, failureCount);
    }
}
