// Stand-in for the live camera's effect state: it answers from MakeupStatus.
package com.pf.makeupcam.camera;

import com.pf.ymk.model.BeautyMode;

public final class EffectState {
    private static final EffectState INSTANCE = new EffectState();

    private EffectState() {
    }

    public static EffectState getInstance() {
        return INSTANCE;
    }

    public static int getDefaultIntensity(BeautyMode mode) {
        return 50;
    }

    public boolean hasEffect(BeautyMode mode) {
        return MakeupStatus.getInstance().isApplied(mode);
    }
}
