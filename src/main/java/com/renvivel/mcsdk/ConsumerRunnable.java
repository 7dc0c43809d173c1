/*
 * Binds a Consumer to a fixed value so the pair can be scheduled as a Runnable; each run() hands
 * both to ApplyEffectUtility.consumeValue.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class ConsumerRunnable implements Runnable {
    private final Consumer consumer;
    private final Object value;

    private ConsumerRunnable(Consumer consumer, Object value) {
        this.consumer = consumer;
        this.value = value;
    }

    public static Runnable create(Consumer consumer, Object value) {
        return new ConsumerRunnable(consumer, value);
    }

    @Override
    public void run() {
        ApplyEffectUtility.consumeValue(consumer, value);
    }

}
