package com.renvivel.mcsdk;

import io.reactivex.b.g;

import java.util.List;

/**
 * Passes each received List, with the captured instance, to MakeupCamInternal.listToEffects;
 * non-List input throws ClassCastException.
 */
final class ListToEffectMapper implements g {
    private final MakeupCamInternal internal;

    private ListToEffectMapper(MakeupCamInternal internal) {
        this.internal = internal;
    }

    public static g create(MakeupCamInternal internal) {
        return new ListToEffectMapper(internal);
    }

    @Override
    public Object a(Object list) {
        return MakeupCamInternal.listToEffects(internal, (List) list);
    }
}
