package com.renvivel.mcsdk;

import android.util.Pair;

/**
 * Wraps another consumer. Each Pair input goes, with that consumer, to
 * ApplyEffectUtility.access$2900.
 */
final class PairConsumer implements io.reactivex.b.f {
    private final io.reactivex.b.f consumer;

    private PairConsumer(final io.reactivex.b.f consumer) {
        this.consumer = consumer;
    }

    public static io.reactivex.b.f create(final io.reactivex.b.f consumer) {
        return new PairConsumer(consumer);
    }


    @Override
    public void a(final Object t) {
        ApplyEffectUtility.access$2900(consumer, (Pair) t);
    }
}
