package com.renvivel.mcsdk;

import io.reactivex.b.g;

/**
 * Despite the parameter name, the input must be a MakeupEffectID; it is resolved by
 * buildEffectFromId on the captured instance.
 */
final class EffectIdLookupMapper implements g {
    private final MakeupCamInternal internal;

    private EffectIdLookupMapper(MakeupCamInternal internal) {
        this.internal = internal;
    }

    public static g create(MakeupCamInternal internal) {
        return new EffectIdLookupMapper(internal);
    }

    @Override
    public Object a(Object rangeInfo) {
        return internal.buildEffectFromId((MakeupEffectID) rangeInfo);
    }
}
