package com.renvivel.mcsdk;

import io.reactivex.b.g;

/**
 * The input must be a MakeupEffectID; it is resolved by buildEffectFromId on the captured instance
 * rather than by a static helper.
 */
final class EffectIdLookupFallbackMapper implements g {
    private final MakeupCamInternal internal;

    private EffectIdLookupFallbackMapper(MakeupCamInternal internal) {
        this.internal = internal;
    }

    public static g create(MakeupCamInternal internal) {
        return new EffectIdLookupFallbackMapper(internal);
    }

    @Override
    public Object a(Object rawData) {
        return internal.buildEffectFromId((MakeupEffectID) rawData);
    }
}
