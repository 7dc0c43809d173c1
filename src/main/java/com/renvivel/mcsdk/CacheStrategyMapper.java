/*
 * RxJava Function used as a mapping step. Each emitted group is handed, with the fixed instance,
 * effect index, strategy, handler and listener, to MakeupCamInternal.applyWithCacheStrategy, and
 * that call's return value becomes the mapped item.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.EffectHandler;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observables.GroupedObservable;

/**
 * Captures every argument of MakeupCamInternal.applyWithCacheStrategy except the last. Each
 * incoming config fills that final slot and must be of type io.reactivex.observables.GroupedObservable, otherwise a
 * ClassCastException follows.
 */
final class CacheStrategyMapper implements Function {
    private final MakeupCamInternal internal;
    /**
     * Passed through unchanged, with no bounds check here.
     */
    private final int effectIndex;
    private final CacheStrategy strategy;
    private final EffectHandler handler;
    /**
     * The stored listener is only passed on; nothing in this class invokes it directly.
     */
    private final Consumer listener;

    private CacheStrategyMapper(MakeupCamInternal internal, int effectIndex, CacheStrategy strategy, EffectHandler handler, Consumer listener) {
        this.internal = internal;
        this.effectIndex = effectIndex;
        this.strategy = strategy;
        this.handler = handler;
        this.listener = listener;
    }

    public static Function create(MakeupCamInternal internal, int effectIndex, CacheStrategy strategy, EffectHandler handler, Consumer listener) {
        return new CacheStrategyMapper(internal, effectIndex, strategy, handler, listener);
    }

    @Override
    public Object apply(Object config) {
        // A null config passes the cast and reaches applyWithCacheStrategy as null.
        return MakeupCamInternal.applyWithCacheStrategy(internal, effectIndex, strategy, handler, listener, (GroupedObservable) config);
    }
}
