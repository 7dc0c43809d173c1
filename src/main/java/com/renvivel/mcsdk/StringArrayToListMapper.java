/*
 * Shared, stateless Function that turns a String array into a List through Arrays.asList.
 */
package com.renvivel.mcsdk;

import java.util.Arrays;

import io.reactivex.functions.Function;

/*package*/ final class StringArrayToListMapper implements Function {
    private static final StringArrayToListMapper instance;

    static {
        instance = new StringArrayToListMapper();
    }

    private StringArrayToListMapper() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(final Object array) {
        // The list is fixed-size and backed by the array: writes reach the array, and add or
        // remove throw UnsupportedOperationException.
        return Arrays.asList((String[]) array);
    }
}
