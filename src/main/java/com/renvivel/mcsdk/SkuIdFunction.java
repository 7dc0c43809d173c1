/*
 * Single shared RxJava Function that casts its input to String and returns
 * SkuHandler.resolveSkuId's result for it.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

final class SkuIdFunction implements Function {

    private static final SkuIdFunction instance = new SkuIdFunction();

    private SkuIdFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(final Object input) {
        return SkuHandler.resolveSkuId((String) input);
    }
}
