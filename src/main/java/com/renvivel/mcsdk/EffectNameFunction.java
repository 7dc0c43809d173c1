/*
 * Stateless Guava Function singleton, usable with Lists.transform, that casts each element to
 * String and maps it through ApplyEffectUtility.access$4400.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Function;

final class EffectNameFunction implements Function {
    private static final EffectNameFunction INSTANCE = new EffectNameFunction();

    private EffectNameFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object effectId) {
        return ApplyEffectUtility.access$4400((String) effectId);
    }
}
