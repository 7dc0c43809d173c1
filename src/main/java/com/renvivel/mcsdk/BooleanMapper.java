/*
 * Adapts SkuHandler.mapBoolean into an RxJava Function over Boolean values, for use in a map step.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

final class BooleanMapper implements Function<Boolean, Object> {

    /**
     * The class keeps no state, so one instance is shared.
     */
    private static final BooleanMapper INSTANCE = new BooleanMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    private BooleanMapper() {
    }

    @Override
    public Object apply(final Boolean value) {
        return SkuHandler.mapBoolean(value);
    }
}
