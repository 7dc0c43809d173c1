package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.EffectHandler;

import io.reactivex.b.f;
import io.reactivex.b.g;
import io.reactivex.c.a_2;

/**
 * Captures every argument of MakeupCamInternal.applyWithCacheStrategy except the last. Each
 * incoming config fills that final slot and must be of type io.reactivex.c.a_2, otherwise a
 * ClassCastException follows.
 */
final class CacheStrategyMapper implements g {
    private final MakeupCamInternal internal;
    private final int effectIndex;
    private final CacheStrategy strategy;
    private final EffectHandler handler;
    private final f listener;

    private CacheStrategyMapper(MakeupCamInternal internal, int effectIndex, CacheStrategy strategy, EffectHandler handler, f listener) {
        this.internal = internal;
        this.effectIndex = effectIndex;
        this.strategy = strategy;
        this.handler = handler;
        this.listener = listener;
    }

    public static g create(MakeupCamInternal internal, int effectIndex, CacheStrategy strategy, EffectHandler handler, f listener) {
        return new CacheStrategyMapper(internal, effectIndex, strategy, handler, listener);
    }

    @Override
    public Object a(Object config) {
        return MakeupCamInternal.applyWithCacheStrategy(internal, effectIndex, strategy, handler, listener, (a_2) config);
    }
}
