/*
 * RxJava Function that binds an instance and a name string. Each ApplyEffectCtrl.ApplyResult is
 * passed with both to MakeupCamInternal.namedEffect, and that call's return value is emitted.
 */
package com.renvivel.mcsdk;

import com.pf.makeupcam.camera.ApplyEffectCtrl;

import io.reactivex.functions.Function;

final class NamedEffectMapper implements Function {
    private final MakeupCamInternal internal;
    /**
     * The same name accompanies every result this mapper handles.
     */
    private final String name;

    private NamedEffectMapper(MakeupCamInternal internal, String name) {
        this.internal = internal;
        this.name = name;
    }

    public static Function create(MakeupCamInternal internal, String name) {
        return new NamedEffectMapper(internal, name);
    }

    @Override
    public Object apply(Object result) {
        return MakeupCamInternal.namedEffect(internal, name, (ApplyEffectCtrl.ApplyResult) result);
    }
}
