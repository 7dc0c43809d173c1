/*
 * Runnable for the skus download flow that passes its DownloadSkusCallback, the pending counter
 * and a position to SkuHandler.access$8600 when run.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.atomic.AtomicInteger;

final class SkusCompleteRunnable implements Runnable {
    private final SkuHandler.DownloadSkusCallback callback;
    /**
     * Stored by reference, so the counter the handler receives is the one shared with every object
     * created from it, while position is copied.
     */
    private final AtomicInteger pendingCount;
    private final int position;

    private SkusCompleteRunnable(SkuHandler.DownloadSkusCallback callback, AtomicInteger pendingCount, int position) {
        this.callback = callback;
        this.pendingCount = pendingCount;
        this.position = position;
    }

    static Runnable create(final SkuHandler.DownloadSkusCallback callback, final AtomicInteger pendingCount, final int position) {
        return new SkusCompleteRunnable(callback, pendingCount, position);
    }

    @Override
    public void run() {
        SkuHandler.access$8600(callback, pendingCount, position);
    }
}
