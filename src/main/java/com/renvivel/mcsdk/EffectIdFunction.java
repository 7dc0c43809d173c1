/*
 * Stateless Guava Function that turns a color reference into its key string through
 * ApplyEffectUtility.buildColorKey.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.color.ColorInfo;
import com.google.common.base.Function;

final class EffectIdFunction implements Function<ColorInfo.ColorReference, String> {
    /**
     * It holds no state, so this single instance serves all callers.
     */
    private static final EffectIdFunction INSTANCE = new EffectIdFunction();

    private EffectIdFunction() {
    }

    public static Function<ColorInfo.ColorReference, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String apply(ColorInfo.ColorReference colorReference) {
        return ApplyEffectUtility.buildColorKey(colorReference);
    }
}
