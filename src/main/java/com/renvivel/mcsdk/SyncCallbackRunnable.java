/*
 * A Runnable that, when run, passes the captured SkuHandler.SyncServerCallback and AtomicInteger
 * to SkuHandler.access$3700.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.atomic.AtomicInteger;

final class SyncCallbackRunnable implements Runnable {
    private final SkuHandler.SyncServerCallback callback;
    /**
     * Passed by reference, so SkuHandler.access$3700 sees the counter's value at run time, not at
     * creation.
     */
    private final AtomicInteger counter;

    private SyncCallbackRunnable(SkuHandler.SyncServerCallback callback, AtomicInteger counter) {
        this.callback = callback;
        this.counter = counter;
    }

    public static Runnable create(SkuHandler.SyncServerCallback callback, AtomicInteger counter) {
        return new SyncCallbackRunnable(callback, counter);
    }

    @Override
    public void run() {
        SkuHandler.access$3700(callback, counter);
    }
}
