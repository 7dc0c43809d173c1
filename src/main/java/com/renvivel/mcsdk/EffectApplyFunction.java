package com.renvivel.mcsdk;

import com.google.common.util.concurrent.f;
import com.google.common.util.concurrent.q;
import com.pf.makeupcam.camera.ApplyEffectCtrl;
import com.pf.makeupcam.camera.ResultHandler;

/**
 * Delegates each received ApplyEffectCtrl.ApplyResult to the captured ResultHandler and returns
 * whatever handle() returns, unchanged.
 */
final class EffectApplyFunction implements f {
    private final ResultHandler effectCtrl;

    private EffectApplyFunction(ResultHandler effectCtrl) {
        this.effectCtrl = effectCtrl;
    }

    public static f create(ResultHandler effectCtrl) {
        return new EffectApplyFunction(effectCtrl);
    }

    @Override
    public q a(Object effect) {
        return effectCtrl.handle((ApplyEffectCtrl.ApplyResult) effect);
    }
}
