/*
 * Adapts a Guava Function over one fixed MakeupCamInternal. Each BeautyMode it receives is turned
 * into whatever MakeupCamInternal.effectsForBeautyMode returns for that instance.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Function;
import com.pf.ymk.model.BeautyMode;

final class BeautyModeMapper implements Function {
    private final MakeupCamInternal internal;

    private BeautyModeMapper(MakeupCamInternal internal) {
        this.internal = internal;
    }

    public static Function create(MakeupCamInternal internal) {
        return new BeautyModeMapper(internal);
    }

    @Override
    public Object apply(Object mode) {
        // The unchecked cast throws ClassCastException for any input that is not a BeautyMode, and
        // passes null through.
        return MakeupCamInternal.effectsForBeautyMode(internal, (BeautyMode) mode);
    }
}
