/*
 * Runnable that passes a sku-set download callback, the pending counter and a position to
 * SkuHandler.access$15700 when run, with all three fixed at creation.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.atomic.AtomicInteger;

final class SkuSetFailRunnable implements Runnable {
    private final SkuHandler.DownloadSkuSetsCallback callback;
    /**
     * A shared reference, not a copy: every runnable created with this AtomicInteger reads and
     * changes the same count.
     */
    private final AtomicInteger pendingCount;
    private final int position;

    private SkuSetFailRunnable(SkuHandler.DownloadSkuSetsCallback callback, AtomicInteger pendingCount, int position) {
        this.callback = callback;
        this.pendingCount = pendingCount;
        this.position = position;
    }

    static Runnable create(final SkuHandler.DownloadSkuSetsCallback callback, final AtomicInteger pendingCount, final int position) {
        return new SkuSetFailRunnable(callback, pendingCount, position);
    }

    @Override
    public void run() {
        SkuHandler.access$15700(callback, pendingCount, position);
    }
}
