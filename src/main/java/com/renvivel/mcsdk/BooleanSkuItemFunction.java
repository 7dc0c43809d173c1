/*
 * Wraps SkuHandler.isSkuSetItemEnabled as an RxJava Function over SkuSet. The enabled flag is
 * fixed once in create, and each emitted SkuSet is checked against it.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku2.SkuSet;

import io.reactivex.functions.Function;

final class BooleanSkuItemFunction implements Function<SkuSet, Object> {

    private final boolean enabled;

    private BooleanSkuItemFunction(final boolean enabled) {
        this.enabled = enabled;
    }

    public static Function create(final boolean enabled) {
        return new BooleanSkuItemFunction(enabled);
    }

    @Override
    public Object apply(final SkuSet skus) {
        return SkuHandler.isSkuSetItemEnabled(enabled, skus);
    }
}
