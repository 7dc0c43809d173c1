/*
 * Shared RxJava Consumer that forwards each Throwable to SkuHandler.access$16900. It keeps no
 * state, so one instance can serve any number of streams.
 */
package com.renvivel.mcsdk;

final class ThrowableLogConsumer implements io.reactivex.functions.Consumer {
    private static final ThrowableLogConsumer INSTANCE = new ThrowableLogConsumer();

    private ThrowableLogConsumer() {
    }

    public static io.reactivex.functions.Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object throwable) {
        SkuHandler.access$16900((Throwable) throwable);
    }
}
