/*
 * Runnable that captures a SyncServerCallback and an AtomicInteger and, when run, passes both to
 * SkuHandler.access$2700, so that call can be queued and executed later on any thread.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.atomic.AtomicInteger;

final class CallbackRunnable implements Runnable {
    private final SkuHandler.SyncServerCallback callback;
    private final AtomicInteger counter;

    private CallbackRunnable(final SkuHandler.SyncServerCallback callback, final AtomicInteger counter) {
        this.callback = callback;
        // Keeps the caller's AtomicInteger object, so changes other code makes to it are visible
        // when run executes.
        this.counter = counter;
    }

    /**
     * Create a {@link Runnable} for the given callback and counter.
     */
    public static Runnable create(final SkuHandler.SyncServerCallback callback, final AtomicInteger counter) {
        return new CallbackRunnable(callback, counter);
    }

    @Override
    public void run() {
        SkuHandler.access$2700(callback, counter);
    }
}
