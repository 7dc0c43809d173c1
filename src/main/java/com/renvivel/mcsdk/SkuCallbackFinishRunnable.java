/*
 * Binds a DownloadSkusCallback, an AtomicInteger and an index, and forwards them to
 * SkuHandler.access$9900 on each run(). Running it twice makes two calls.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.SkuHandler.DownloadSkusCallback;

import java.util.concurrent.atomic.AtomicInteger;

final class SkuCallbackFinishRunnable implements Runnable {

    private final DownloadSkusCallback callback;

    private final AtomicInteger counter;

    private final int index;

    private SkuCallbackFinishRunnable(DownloadSkusCallback callback, AtomicInteger counter, int index) {
        this.callback = callback;
        this.counter = counter;
        this.index = index;
    }

    public static Runnable create(DownloadSkusCallback callback, AtomicInteger counter, int index) {
        return new SkuCallbackFinishRunnable(callback, counter, index);
    }

    @Override
    public void run() {
        // It has the same three-value shape as SkuCallbackStartRunnable and the other sibling
        // runnables; only the target method differs.
        SkuHandler.access$9900(callback, counter, index);
    }
}
