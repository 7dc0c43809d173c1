/*
 * A stateless Guava Function that converts a ColorReference through
 * ApplyEffectUtility.access$4300. It holds no fields, so the single INSTANCE can be reused for
 * every call.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku2.ColorReference;
import com.google.common.base.Function;

final class EffectDatabaseFunction implements Function {
    private static final EffectDatabaseFunction INSTANCE = new EffectDatabaseFunction();

    private EffectDatabaseFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object colorReference) {
        return ApplyEffectUtility.access$4300((ColorReference) colorReference);
    }
}
