/*
 * Stateless shared RxJava Function that converts each SKUSetting with
 * MakeupCamInternal.skuToEffectTransformer.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

final class SkuSettingMapper2 implements Function {
    private static final SkuSettingMapper2 INSTANCE = new SkuSettingMapper2();

    private SkuSettingMapper2() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object settings) {
        // Input that is not a SKUSetting throws ClassCastException before the transformer runs.
        return MakeupCamInternal.skuToEffectTransformer((SKUSetting) settings);
    }
}
