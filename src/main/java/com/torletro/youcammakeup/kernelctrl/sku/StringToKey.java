/*
 * A Guava Function, shared as one stateless instance, that turns each string into a key through
 * SkuManager.keyOf.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.google.common.base.Function;

final class StringToKey implements Function {
    private static final StringToKey INSTANCE = new StringToKey();

    private StringToKey() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * A non-String input fails the cast with ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return SkuManager.keyOf((String) o);
    }
}
