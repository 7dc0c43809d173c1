/*
 * RxJava Function bound to one MakeupCamInternal.ApplyResult; it casts each item to
 * ApplyEffectCtrl.EffectResult and returns MakeupCamInternal.access$9500 called with that captured
 * ApplyResult and the item.
 */
package com.renvivel.mcsdk;

import com.pf.makeupcam.camera.ApplyEffectCtrl;

final class EffectClearFunction implements io.reactivex.functions.Function {
    private final MakeupCamInternal.ApplyResult internalState;

    private EffectClearFunction(final MakeupCamInternal.ApplyResult internalState) {
        this.internalState = internalState;
    }

    public static io.reactivex.functions.Function create(final MakeupCamInternal.ApplyResult internalState) {
        return new EffectClearFunction(internalState);
    }


    @Override
    public Object apply(final Object t) {
        return MakeupCamInternal.access$9500(internalState, (ApplyEffectCtrl.EffectResult) t);
    }
}
