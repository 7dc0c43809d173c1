/*
 * RxJava Function that calls buildEffectFromId on the bound instance for each incoming
 * MakeupEffectID and emits the result.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

final class EffectIdLookupMapper implements Function {
    private final MakeupCamInternal internal;

    private EffectIdLookupMapper(MakeupCamInternal internal) {
        this.internal = internal;
    }

    public static Function create(MakeupCamInternal internal) {
        return new EffectIdLookupMapper(internal);
    }

    @Override
    public Object apply(Object rangeInfo) {
        // Input must be a MakeupEffectID or null; anything else throws ClassCastException.
        return internal.buildEffectFromId((MakeupEffectID) rangeInfo);
    }
}
