/*
 * A single, stateless Guava Function that parses a decimal String into a boxed Integer.
 */
package com.renvivel.mcsdk;

final class StringToIntFunction implements com.google.common.base.Function {
    private static final StringToIntFunction INSTANCE = new StringToIntFunction();

    private StringToIntFunction() {
    }

    public static com.google.common.base.Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object object) {
        // Example: "-7" gives -7, while null, "" or "12a" throw NumberFormatException.
        return Integer.parseInt((String) object);
    }
}
