/*
 * Function that pairs every incoming item, uncast and of any type, with the effect name fixed at
 * create(). It returns what PhotoEditorInternal.access$1200 makes of the two.
 */
package com.renvivel.mcsdk;

final class EffectNameMapper implements io.reactivex.functions.Function {
    private final String effectName;

    private EffectNameMapper(final String effectName) {
        this.effectName = effectName;
    }

    public static io.reactivex.functions.Function create(final String effectName) {
        return new EffectNameMapper(effectName);
    }

    @Override
    public Object apply(final Object value) {
        return PhotoEditorInternal.access$1200(effectName, value);
    }
}
