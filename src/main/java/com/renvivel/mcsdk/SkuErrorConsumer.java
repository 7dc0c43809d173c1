/*
 * Shared RxJava Consumer that passes each Throwable from a stream to SkuHandler.access$16200. It
 * holds no state, so any stream can use it.
 */
package com.renvivel.mcsdk;

final class SkuErrorConsumer implements io.reactivex.functions.Consumer {
    private static final SkuErrorConsumer INSTANCE = new SkuErrorConsumer();

    private SkuErrorConsumer() {
    }

    public static io.reactivex.functions.Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object throwable) {
        SkuHandler.access$16200((Throwable) throwable);
    }
}
