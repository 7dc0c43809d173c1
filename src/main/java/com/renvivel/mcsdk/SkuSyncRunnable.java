/*
 * A Runnable that stores a DownloadSkusCallback, an AtomicInteger and an index, and passes them to
 * SkuHandler.access$7800 when executed.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.SkuHandler.DownloadSkusCallback;

import java.util.concurrent.atomic.AtomicInteger;

final class SkuSyncRunnable implements Runnable {
    private final DownloadSkusCallback callback;

    private final AtomicInteger counter;

    private final int index;

    private SkuSyncRunnable(final DownloadSkusCallback callback, final AtomicInteger counter, final int index) {
        this.callback = callback;
        this.counter = counter;
        this.index = index;
    }

    public static Runnable create(final DownloadSkusCallback callback, final AtomicInteger counter, final int index) {
        return new SkuSyncRunnable(callback, counter, index);
    }

    @Override
    public void run() {
        // It shares its shape with the SkuCallback runnables, and only the SkuHandler method
        // differs, so each factory must be chosen for the handler it reaches.
        SkuHandler.access$7800(callback, counter, index);
    }
}
