/*
 * A Runnable that holds a SyncServerCallback and two AtomicIntegers and passes all three to
 * SkuHandler.access$5100 each time it is run.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.SkuHandler.SyncServerCallback;

import java.util.concurrent.atomic.AtomicInteger;

final class SyncServerRunnable implements Runnable {
    private final SyncServerCallback callback;

    private final AtomicInteger completed;

    private final AtomicInteger failed;

    private SyncServerRunnable(
            final SyncServerCallback callback,
            final AtomicInteger completed,
            final AtomicInteger failed) {
        this.callback = callback;
        this.completed = completed;
        this.failed = failed;
    }

    public static Runnable create(
                                                  final SyncServerCallback callback,
                                                  final AtomicInteger completed,
                                                  final AtomicInteger failed
    ) {
        return new SyncServerRunnable(callback, completed, failed);
    }

    @Override
    public void run() {
        // The AtomicIntegers are passed as objects, not snapshots, so their values at run time,
        // not at creation time, are what reach SkuHandler.
        SkuHandler.access$5100(callback, completed, failed);
    }
}
