/*
 * Adapts a queue's emptiness check to RxJava's BooleanSupplier, the type that operators such as
 * repeatUntil poll.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import io.reactivex.functions.BooleanSupplier;

import java.util.Queue;

final class EmptyQueuePredicate implements BooleanSupplier {
    private final Queue queue;

    private EmptyQueuePredicate(Queue queue) {
        this.queue = queue;
    }

    public static BooleanSupplier create(Queue queue) {
        return new EmptyQueuePredicate(queue);
    }

    /**
     * Reads the live queue on every call, so the answer tracks items added or removed after
     * creation.
     */
    @Override
    public boolean getAsBoolean() {
        return queue.isEmpty();
    }
}
