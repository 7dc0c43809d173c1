/*
 * Stateless RxJava Function held as one shared instance. It maps each MakeupEffectID item through
 * PhotoEditorInternal.access$8700, and an item of another type throws ClassCastException.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

final class EffectIdMapper3 implements Function {
    private static final EffectIdMapper3 INSTANCE = new EffectIdMapper3();

    private EffectIdMapper3() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$8700((MakeupEffectID) obj);
    }
}
