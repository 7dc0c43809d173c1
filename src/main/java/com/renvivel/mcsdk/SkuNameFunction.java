/*
 * Guava Function that maps each String through ApplyEffectUtility.access$4500 using one shared
 * instance. Input that is not a String throws ClassCastException.
 */
package com.renvivel.mcsdk;

final class SkuNameFunction implements com.google.common.base.Function {
    private static final SkuNameFunction INSTANCE = new SkuNameFunction();

    private SkuNameFunction() {
    }

    public static com.google.common.base.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object s) {
        return ApplyEffectUtility.access$4500((String) s);
    }
}
