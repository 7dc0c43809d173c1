package com.renvivel.mcsdk;

import com.pf.makeupcam.camera.ApplyEffectCtrl;

import io.reactivex.b.g;

/**
 * Binds one MakeupCamInternal, so every ApplyEffectCtrl.EffectParams received is transformed
 * against that same instance by MakeupCamInternal.transformEffectCtrl.
 */
final class EffectCtrlMapper implements g {
    private final MakeupCamInternal internal;

    private EffectCtrlMapper(MakeupCamInternal internal) {
        this.internal = internal;
    }

    public static g create(MakeupCamInternal internal) {
        return new EffectCtrlMapper(internal);
    }

    @Override
    public Object a(Object effectData) {
        return MakeupCamInternal.transformEffectCtrl(internal, (ApplyEffectCtrl.EffectParams) effectData);
    }
}
