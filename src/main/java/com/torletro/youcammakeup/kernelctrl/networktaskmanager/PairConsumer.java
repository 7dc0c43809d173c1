/*
 * Passes each emitted Pair to SdkInitHandler.onPair together with the captured cancelled flag and
 * SingleEmitter, both shared by reference.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import android.util.Pair;

import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicBoolean;

final class PairConsumer implements Consumer {
    private final AtomicBoolean cancelled;
    private final io.reactivex.SingleEmitter emitter;

    private PairConsumer(AtomicBoolean cancelled, io.reactivex.SingleEmitter emitter) {
        this.cancelled = cancelled;
        this.emitter = emitter;
    }

    public static Consumer create(AtomicBoolean cancelled, io.reactivex.SingleEmitter emitter) {
        return new PairConsumer(cancelled, emitter);
    }

    @Override
    public void accept(Object pair) {
        // Input that is not a Pair throws ClassCastException.
        SdkInitHandler.onPair(this.cancelled, this.emitter, (Pair) pair);
    }
}
