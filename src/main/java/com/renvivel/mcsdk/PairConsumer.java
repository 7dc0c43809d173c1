/*
 * RxJava Consumer that wraps another Consumer; each item is cast to android.util.Pair and passed
 * together with the wrapped consumer to ApplyEffectUtility.access$2900.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

final class PairConsumer implements io.reactivex.functions.Consumer {
    private final io.reactivex.functions.Consumer consumer;

    private PairConsumer(final io.reactivex.functions.Consumer consumer) {
        this.consumer = consumer;
    }

    public static io.reactivex.functions.Consumer create(final io.reactivex.functions.Consumer consumer) {
        return new PairConsumer(consumer);
    }


    @Override
    public void accept(final Object t) {
        ApplyEffectUtility.access$2900(consumer, (Pair) t);
    }
}
