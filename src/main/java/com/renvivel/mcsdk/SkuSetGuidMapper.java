/*
 * Stateless shared Function that takes getSkuSetGuid() from each SKUSetting item. A null item
 * throws NullPointerException rather than being skipped.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

final class SkuSetGuidMapper implements Function {
    private static final SkuSetGuidMapper INSTANCE = new SkuSetGuidMapper();

    private SkuSetGuidMapper() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return ((SKUSetting) obj).getSkuSetGuid();
    }
}
