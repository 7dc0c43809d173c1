/*
 * BiConsumer that passes an AtomicInteger and a List of progress entries to
 * ApplyEffectUtility.updateProgress. The call also includes the downstream Consumer and ratio
 * fixed at creation.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class ProgressBiConsumer implements BiConsumer {
    private final Consumer consumer;
    /**
     * This value is passed unchanged on every call, and no range is checked here.
     */
    private final double ratio;

    private ProgressBiConsumer(Consumer consumer, double ratio) {
        this.consumer = consumer;
        this.ratio = ratio;
    }

    public static BiConsumer create(Consumer consumer, double ratio) {
        return new ProgressBiConsumer(consumer, ratio);
    }

    @Override
    public void accept(Object atomicInteger, Object progressPairs) {
        ApplyEffectUtility.updateProgress(consumer, ratio, (AtomicInteger) atomicInteger, (List) progressPairs);
    }

}
