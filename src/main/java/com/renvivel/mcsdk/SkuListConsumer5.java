/*
 * An RxJava Consumer that takes a List and hands it, together with a shared AtomicInteger and a
 * SkuHandler.SyncServerCallback, to SkuHandler.access$3600.
 */
package com.renvivel.mcsdk;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class SkuListConsumer5 implements io.reactivex.functions.Consumer {
    /**
     * Held by reference, so changes made through it are seen by every other holder of the same
     * AtomicInteger.
     */
    private final AtomicInteger counter;
    private final SkuHandler.SyncServerCallback callback;

    private SkuListConsumer5(AtomicInteger counter, SkuHandler.SyncServerCallback callback) {
        this.counter = counter;
        this.callback = callback;
    }

    public static io.reactivex.functions.Consumer create(AtomicInteger counter, SkuHandler.SyncServerCallback callback) {
        return new SkuListConsumer5(counter, callback);
    }

    @Override
    public void accept(Object object) {
        SkuHandler.access$3600(counter, callback, (List) object);
    }
}
