/*
 * An RxJava Function that binds one boolean at creation and, for each incoming Pair, passes that
 * boolean and the Pair to SkuHandler.access$13000, returning its result unchanged.
 */
package com.renvivel.mcsdk;

import android.util.Pair;

import io.reactivex.functions.Function;

final class BooleanPairFunction2 implements Function {
    private final boolean enabled;

    private BooleanPairFunction2(final boolean enabled) {
        this.enabled = enabled;
    }

    public static Function create(final boolean enabled) {
        return new BooleanPairFunction2(enabled);
    }

    @Override
    public Object apply(final Object effectIdList) {
        return SkuHandler.access$13000(enabled, (Pair) effectIdList);
    }
}
