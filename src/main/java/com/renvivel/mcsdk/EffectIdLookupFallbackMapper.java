/*
 * RxJava Function that builds an effect from each MakeupEffectID by calling buildEffectFromId on
 * the bound MakeupCamInternal and emitting the result.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

final class EffectIdLookupFallbackMapper implements Function {
    private final MakeupCamInternal internal;

    private EffectIdLookupFallbackMapper(MakeupCamInternal internal) {
        this.internal = internal;
    }

    public static Function create(MakeupCamInternal internal) {
        return new EffectIdLookupFallbackMapper(internal);
    }

    @Override
    public Object apply(Object rawData) {
        // This makes the same call as EffectIdLookupMapper.
        return internal.buildEffectFromId((MakeupEffectID) rawData);
    }
}
