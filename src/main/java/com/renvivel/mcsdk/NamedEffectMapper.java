package com.renvivel.mcsdk;

import com.pf.makeupcam.camera.ApplyEffectCtrl;

import io.reactivex.b.g;

/**
 * Combines each ApplyEffectCtrl.ApplyResult with the name fixed at creation through
 * MakeupCamInternal.namedEffect, using the captured instance.
 */
final class NamedEffectMapper implements g {
    private final MakeupCamInternal internal;
    private final String name;

    private NamedEffectMapper(MakeupCamInternal internal, String name) {
        this.internal = internal;
        this.name = name;
    }

    public static g create(MakeupCamInternal internal, String name) {
        return new NamedEffectMapper(internal, name);
    }

    @Override
    public Object a(Object result) {
        return MakeupCamInternal.namedEffect(internal, name, (ApplyEffectCtrl.ApplyResult) result);
    }
}
