/*
 * Implements ApplyEffectCtrl.EffectBuildFunction by fixing two integers. Each time build() is
 * called, it passes them, and then the supplied EffectBuilder, to
 * MakeupCamInternal.buildEffectInRange.
 */
package com.renvivel.mcsdk;

import com.pf.makeupcam.camera.ApplyEffectCtrl;

final class IntPairEffectGuide implements ApplyEffectCtrl.EffectBuildFunction {
    private final int first;
    /**
     * Order matters: first is always passed as the first argument and second as the second.
     */
    private final int second;

    private IntPairEffectGuide(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public static ApplyEffectCtrl.EffectBuildFunction create(int first, int second) {
        return new IntPairEffectGuide(first, second);
    }

    @Override
    public Object build(ApplyEffectCtrl.EffectBuilder builder) {
        return MakeupCamInternal.buildEffectInRange(first, second, builder);
    }
}
