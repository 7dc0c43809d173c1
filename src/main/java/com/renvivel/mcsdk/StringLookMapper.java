/*
 * A shared, stateless Function that maps each String item to the result of
 * LookHandler.mapLookString.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

final class StringLookMapper implements Function {
    private static final StringLookMapper INSTANCE = new StringLookMapper();

    private StringLookMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return LookHandler.mapLookString((String) obj);
    }
}
