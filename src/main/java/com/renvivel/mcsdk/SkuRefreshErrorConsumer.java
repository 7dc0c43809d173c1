/*
 * Shared RxJava Consumer that forwards each Throwable to SkuHandler.access$16700. It keeps no
 * fields, so one instance can be attached to any number of streams.
 */
package com.renvivel.mcsdk;

final class SkuRefreshErrorConsumer implements io.reactivex.functions.Consumer {
    private static final SkuRefreshErrorConsumer INSTANCE = new SkuRefreshErrorConsumer();

    private SkuRefreshErrorConsumer() {
    }

    public static io.reactivex.functions.Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object throwable) {
        SkuHandler.access$16700((Throwable) throwable);
    }
}
