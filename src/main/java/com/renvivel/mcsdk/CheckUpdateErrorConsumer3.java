/*
 * RxJava Consumer bound to one SkuHandler.CheckNeedToUpdateWithGUIDsCallback; each accepted item
 * is cast to Throwable and passed with that callback to SkuHandler.access$11300, so it expects
 * only errors as input.
 */
package com.renvivel.mcsdk;

final class CheckUpdateErrorConsumer3 implements io.reactivex.functions.Consumer {
    private final SkuHandler.CheckNeedToUpdateWithGUIDsCallback callback;

    private CheckUpdateErrorConsumer3(final SkuHandler.CheckNeedToUpdateWithGUIDsCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.functions.Consumer create(final SkuHandler.CheckNeedToUpdateWithGUIDsCallback callback) {
        return new CheckUpdateErrorConsumer3(callback);
    }


    @Override
    public void accept(final Object t) {
        SkuHandler.access$11300(callback, (Throwable) t);
    }
}
