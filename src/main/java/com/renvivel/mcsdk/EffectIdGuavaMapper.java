/*
 * Stateless Guava Function, not an RxJava one, held as a single shared instance. It maps each
 * MakeupEffectID through PhotoEditorInternal.access$3500.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Function;

final class EffectIdGuavaMapper implements Function {
    private static final EffectIdGuavaMapper INSTANCE = new EffectIdGuavaMapper();

    private EffectIdGuavaMapper() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return PhotoEditorInternal.access$3500((MakeupEffectID) obj);
    }
}
