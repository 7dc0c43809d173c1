/*
 * Passes an error to SdkInitHandler.onError together with a shared AtomicInteger counter, a
 * pending list, a fixed total and the SingleEmitter. The handler therefore sees how many results
 * have arrived against how many are expected when it settles the Single. Counter and list are
 * shared by reference with the other consumers built from the same objects.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class ErrorHandlerConsumer implements Consumer {
    private final AtomicInteger counter;
    private final List pending;
    private final int total;
    /**
     * The emitter of the Single that onError may complete or fail.
     */
    private final io.reactivex.SingleEmitter emitter;

    private ErrorHandlerConsumer(AtomicInteger counter, List pending, int total, io.reactivex.SingleEmitter emitter) {
        this.counter = counter;
        this.pending = pending;
        this.total = total;
        this.emitter = emitter;
    }

    public static Consumer create(AtomicInteger counter, List pending, int total, io.reactivex.SingleEmitter emitter) {
        return new ErrorHandlerConsumer(counter, pending, total, emitter);
    }

    @Override
    public void accept(Object error) {
        // The error is cast to Throwable before onError receives it.
        SdkInitHandler.onError(this.counter, this.pending, this.total, this.emitter, (Throwable) error);
    }
}
