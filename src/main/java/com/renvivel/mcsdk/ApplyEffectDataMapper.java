/*
 * Stateless shared Function that maps each ApplyEffectUtility.ApplySkuInfo to the value returned
 * by its getBeautyMode(). An item of any other type throws ClassCastException.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

final class ApplyEffectDataMapper implements Function {
    private static final ApplyEffectDataMapper INSTANCE = new ApplyEffectDataMapper();

    private ApplyEffectDataMapper() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) {
        return ((ApplyEffectUtility.ApplySkuInfo) obj).getBeautyMode();
    }
}
