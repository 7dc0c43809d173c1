package com.renvivel.mcsdk;

/**
 * Defers SkuHandler.access$2000 for the given callback until a() is called.
 */
final class SyncServerAction implements io.reactivex.b.a_2 {
    private final SkuHandler.SyncServerCallback callback;

    private SyncServerAction(SkuHandler.SyncServerCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.b.a_2 create(SkuHandler.SyncServerCallback callback) {
        return new SyncServerAction(callback);
    }

    @Override
    public void a() {
        SkuHandler.access$2000(callback);
    }
}
