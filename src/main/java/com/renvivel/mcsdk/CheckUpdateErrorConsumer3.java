package com.renvivel.mcsdk;

/**
 * Passes any Throwable it receives, with the callback captured at creation, to
 * SkuHandler.access$11300.
 */
final class CheckUpdateErrorConsumer3 implements io.reactivex.b.f {
    private final SkuHandler.CheckNeedToUpdateWithGUIDsCallback callback;

    private CheckUpdateErrorConsumer3(final SkuHandler.CheckNeedToUpdateWithGUIDsCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.b.f create(final SkuHandler.CheckNeedToUpdateWithGUIDsCallback callback) {
        return new CheckUpdateErrorConsumer3(callback);
    }


    @Override
    public void a(final Object t) {
        SkuHandler.access$11300(callback, (Throwable) t);
    }
}
