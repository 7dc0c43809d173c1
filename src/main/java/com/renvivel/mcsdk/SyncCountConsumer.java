/*
 * An RxJava Consumer that takes a List of responses and forwards it to SkuHandler.access$4700. It
 * also passes two ints, three AtomicIntegers and a SyncServerCallback, all fixed at creation.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.SkuHandler.SyncServerCallback;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class SyncCountConsumer implements Consumer {
    private final AtomicInteger counter;

    private final int index;

    /**
     * A plain int copied at creation, so later changes by the caller are not seen, unlike the
     * three AtomicInteger fields, which stay shared.
     */
    private final int total;

    /**
     * counter, doneCount and errorCount are meant as three separate objects. If the caller passes
     * one instance for two of them, an update through either name shows through both.
     */
    private final AtomicInteger doneCount;

    private final SyncServerCallback callback;

    private final AtomicInteger errorCount;

    private SyncCountConsumer(final AtomicInteger counter,
                              final int index,
                              final int total,
                              final AtomicInteger doneCount,
                              final SyncServerCallback callback,
                              final AtomicInteger errorCount) {
        this.counter = counter;
        this.index = index;
        this.total = total;
        this.doneCount = doneCount;
        this.callback = callback;
        this.errorCount = errorCount;
    }

    public static Consumer create(
                                       final AtomicInteger counter,
                                       final int index,
                                       final int total,
                                       final AtomicInteger doneCount,
                                       final SyncServerCallback callback,
                                       final AtomicInteger errorCount) {
        return new SyncCountConsumer(counter, index, total, doneCount, callback, errorCount);
    }

    @Override
    public void accept(final Object responses) {
        SkuHandler.access$4700(counter, index, total, doneCount, callback, errorCount, (List) responses);
    }
}
