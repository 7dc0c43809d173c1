/*
 * Captures a DownloadSkusCallback, an AtomicInteger and an index so that SkuHandler.access$8300
 * can be invoked later, from wherever run() is called.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.SkuHandler.DownloadSkusCallback;

import java.util.concurrent.atomic.AtomicInteger;

final class SkuCallbackStartRunnable implements Runnable {
    private final DownloadSkusCallback callback;

    private final AtomicInteger counter;

    private final int index;

    private SkuCallbackStartRunnable(final DownloadSkusCallback callback, final AtomicInteger counter, final int index) {
        this.callback = callback;
        this.counter = counter;
        this.index = index;
    }

    public static Runnable create(final DownloadSkusCallback callback, final AtomicInteger counter, final int index) {
        return new SkuCallbackStartRunnable(callback, counter, index);
    }

    @Override
    public void run() {
        // The index is a plain int copied at creation, so later changes to the caller's variable
        // do not reach this call, while the AtomicInteger stays shared.
        SkuHandler.access$8300(callback, counter, index);
    }
}
