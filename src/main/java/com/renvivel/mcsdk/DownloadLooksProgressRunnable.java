/*
 * A Runnable that reports multi-look download progress by handing the shared AtomicInteger
 * counter, the callback and the total to LookHandler.onDownloadLooksProgress on each run. The
 * counter is held by reference, so each run sees its current value, not the value it had at
 * construction.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.atomic.AtomicInteger;

final class DownloadLooksProgressRunnable implements Runnable {
    private final AtomicInteger counter;
    private final LookHandler.DownloadLooksCallback callback;
    private final int total;

    private DownloadLooksProgressRunnable(AtomicInteger counter, LookHandler.DownloadLooksCallback callback, int total) {
        this.counter = counter;
        this.callback = callback;
        this.total = total;
    }

    public static Runnable get(AtomicInteger counter, LookHandler.DownloadLooksCallback callback, int total) {
        return new DownloadLooksProgressRunnable(counter, callback, total);
    }

    @Override
    public void run() {
        LookHandler.onDownloadLooksProgress(this.counter, this.callback, this.total);
    }
}
