/*
 * Stateless shared Function that maps each MakeupEffectID through PhotoEditorInternal.access$2900.
 * The private constructor leaves the eager instance as the only one.
 */
package com.renvivel.mcsdk;

final class EffectIdMapper2 implements io.reactivex.functions.Function {
    private static final EffectIdMapper2 instance = new EffectIdMapper2();

    private EffectIdMapper2() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(final Object value) {
        return PhotoEditorInternal.access$2900((MakeupEffectID) value);
    }
}
