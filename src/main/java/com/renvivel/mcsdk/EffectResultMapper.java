/*
 * Stateless shared Guava Function that converts each ApplyEffectCtrl.EffectInfo through the static
 * MakeupCamInternal.toEffectResult.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Function;
import com.pf.makeupcam.camera.ApplyEffectCtrl;

final class EffectResultMapper implements Function {
    /**
     * One instance is enough because the class has no fields; getInstance always returns it.
     */
    private static final EffectResultMapper INSTANCE = new EffectResultMapper();

    private EffectResultMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object effectData) {
        return MakeupCamInternal.toEffectResult((ApplyEffectCtrl.EffectInfo) effectData);
    }
}
