/*
 * Defers a call to SkuHandler.access$10200 until run(). The callback, AtomicInteger and index are
 * captured at creation and passed unchanged each time the Runnable runs.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.SkuHandler.DownloadSkusCallback;

import java.util.concurrent.atomic.AtomicInteger;

final class SkuCallbackCountRunnable implements Runnable {
    private final DownloadSkusCallback callback;

    private final AtomicInteger counter;

    private final int index;

    private SkuCallbackCountRunnable(final DownloadSkusCallback callback, final AtomicInteger counter, final int index) {
        this.callback = callback;
        this.counter = counter;
        this.index = index;
    }

    public static Runnable create(final DownloadSkusCallback callback, final AtomicInteger counter, final int index) {
        return new SkuCallbackCountRunnable(callback, counter, index);
    }

    @Override
    public void run() {
        // This runs on whichever thread or scheduler executes the Runnable, not necessarily the
        // one that created it.
        SkuHandler.access$10200(callback, counter, index);
    }
}
