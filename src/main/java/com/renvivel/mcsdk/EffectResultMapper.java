package com.renvivel.mcsdk;

import com.google.common.base.c;
import com.pf.makeupcam.camera.ApplyEffectCtrl;

/**
 * Stateless singleton mapping each ApplyEffectCtrl.EffectInfo through
 * MakeupCamInternal.toEffectResult; other input types throw ClassCastException.
 */
final class EffectResultMapper implements c {
    private static final EffectResultMapper INSTANCE = new EffectResultMapper();

    private EffectResultMapper() {
    }

    public static c getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object effectData) {
        return MakeupCamInternal.toEffectResult((ApplyEffectCtrl.EffectInfo) effectData);
    }
}
