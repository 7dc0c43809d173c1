/*
 * Binds one SyncServerCallback into an RxJava Action. Each run() passes that same callback on, and
 * nothing prevents repeated runs.
 */
package com.renvivel.mcsdk;

/**
 * Defers SkuHandler.access$2000 for the given callback until run() is called.
 */
final class SyncServerAction implements io.reactivex.functions.Action {
    /**
     * Fixed at creation, so one instance always passes the same callback to
     * SkuHandler.access$2000.
     */
    private final SkuHandler.SyncServerCallback callback;

    private SyncServerAction(SkuHandler.SyncServerCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.functions.Action create(SkuHandler.SyncServerCallback callback) {
        return new SyncServerAction(callback);
    }

    @Override
    public void run() {
        SkuHandler.access$2000(callback);
    }
}
