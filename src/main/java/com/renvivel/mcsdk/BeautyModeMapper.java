package com.renvivel.mcsdk;

import com.google.common.base.c;
import com.pf.ymk.model.BeautyMode;

/**
 * Resolves each BeautyMode against the captured instance through
 * MakeupCamInternal.effectsForBeautyMode; the input must be a BeautyMode or null.
 */
final class BeautyModeMapper implements c {
    private final MakeupCamInternal internal;

    private BeautyModeMapper(MakeupCamInternal internal) {
        this.internal = internal;
    }

    public static c create(MakeupCamInternal internal) {
        return new BeautyModeMapper(internal);
    }

    @Override
    public Object a(Object mode) {
        return MakeupCamInternal.effectsForBeautyMode(internal, (BeautyMode) mode);
    }
}
