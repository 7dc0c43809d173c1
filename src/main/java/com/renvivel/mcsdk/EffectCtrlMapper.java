/*
 * RxJava Function that maps each ApplyEffectCtrl.EffectParams through
 * MakeupCamInternal.transformEffectCtrl for one bound MakeupCamInternal instance.
 */
package com.renvivel.mcsdk;

import com.pf.makeupcam.camera.ApplyEffectCtrl;

import io.reactivex.functions.Function;

final class EffectCtrlMapper implements Function {
    private final MakeupCamInternal internal;

    private EffectCtrlMapper(MakeupCamInternal internal) {
        this.internal = internal;
    }

    public static Function create(MakeupCamInternal internal) {
        return new EffectCtrlMapper(internal);
    }

    @Override
    public Object apply(Object effectData) {
        // The instance is passed explicitly because transformEffectCtrl is static. A null input
        // passes the cast unchanged.
        return MakeupCamInternal.transformEffectCtrl(internal, (ApplyEffectCtrl.EffectParams) effectData);
    }
}
