/*
 * Maps each String guid to the result of SkuHandler.toSkuGuid. It holds no state, so getInstance
 * returns one shared instance.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

final class SkuStringFunction implements Function<String, Object> {

    private static final SkuStringFunction INSTANCE = new SkuStringFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    private SkuStringFunction() {
    }

    @Override
    public Object apply(final String guid) {
        return SkuHandler.toSkuGuid(guid);
    }
}
