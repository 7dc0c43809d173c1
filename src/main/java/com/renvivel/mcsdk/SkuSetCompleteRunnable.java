/*
 * Runnable that, when run, hands a sku-set download callback, the pending counter and a position
 * to SkuHandler.access$15900, all captured at creation so the call can be scheduled for later.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.atomic.AtomicInteger;

final class SkuSetCompleteRunnable implements Runnable {
    private final SkuHandler.DownloadSkuSetsCallback callback;
    /**
     * Held by reference, so whatever the handler does to the counter is seen by every object
     * sharing this AtomicInteger.
     */
    private final AtomicInteger pendingCount;
    private final int position;

    private SkuSetCompleteRunnable(SkuHandler.DownloadSkuSetsCallback callback, AtomicInteger pendingCount, int position) {
        this.callback = callback;
        this.pendingCount = pendingCount;
        this.position = position;
    }

    static Runnable create(final SkuHandler.DownloadSkuSetsCallback callback, final AtomicInteger pendingCount, final int position) {
        return new SkuSetCompleteRunnable(callback, pendingCount, position);
    }

    @Override
    public void run() {
        SkuHandler.access$15900(callback, pendingCount, position);
    }
}
