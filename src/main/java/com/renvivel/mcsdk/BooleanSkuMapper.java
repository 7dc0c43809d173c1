/*
 * Wraps SkuHandler.isSkuSetEnabled as an RxJava Function over SkuSet. The enabled flag fixed by
 * create is passed along with every SkuSet that reaches apply.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku2.SkuSet;

import io.reactivex.functions.Function;

final class BooleanSkuMapper implements Function<SkuSet, Object> {

    private final boolean enabled;

    private BooleanSkuMapper(final boolean enabled) {
        this.enabled = enabled;
    }

    public static Function create(final boolean enabled) {
        return new BooleanSkuMapper(enabled);
    }

    @Override
    public Object apply(final SkuSet set) {
        return SkuHandler.isSkuSetEnabled(enabled, set);
    }
}
