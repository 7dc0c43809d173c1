/*
 * Stateless shared Function that maps each MakeupEffectID through PhotoEditorInternal.access$3200.
 * The private constructor leaves the eager instance as the only one.
 */
package com.renvivel.mcsdk;

final class EffectIdNormalizer implements io.reactivex.functions.Function {
    private static final EffectIdNormalizer instance = new EffectIdNormalizer();

    private EffectIdNormalizer() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(final Object value) {
        return PhotoEditorInternal.access$3200((MakeupEffectID) value);
    }
}
