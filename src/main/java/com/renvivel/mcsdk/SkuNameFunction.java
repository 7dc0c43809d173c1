package com.renvivel.mcsdk;

final class SkuNameFunction implements com.google.common.base.c {
    private static final SkuNameFunction INSTANCE = new SkuNameFunction();

    private SkuNameFunction() {
    }

    public static com.google.common.base.c getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object s) {
        // Stateless shared instance; a non-String input throws ClassCastException.
        return ApplyEffectUtility.access$4500((String) s);
    }
}
