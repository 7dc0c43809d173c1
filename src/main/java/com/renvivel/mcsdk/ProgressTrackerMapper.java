/*
 * Maps an AtomicInteger to ApplyEffectUtility.trackProgress for the SkuDataForProtocol bound at
 * creation. The counter is passed by reference, not copied.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicInteger;

final class ProgressTrackerMapper implements Function {
    private final SkuDataForProtocol source;

    private ProgressTrackerMapper(SkuDataForProtocol source) {
        this.source = source;
    }

    public static Function create(SkuDataForProtocol source) {
        return new ProgressTrackerMapper(source);
    }

    @Override
    public Object apply(Object count) {
        return ApplyEffectUtility.trackProgress(source, (AtomicInteger) count);
    }
}
