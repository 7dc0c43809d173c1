package com.renvivel.mcsdk;

import io.reactivex.b.g;

/**
 * Stateless singleton mapping each SKUSetting through MakeupCamInternal.skuToEffectTransformer;
 * other input types throw ClassCastException.
 */
final class SkuSettingMapper2 implements g {
    private static final SkuSettingMapper2 INSTANCE = new SkuSettingMapper2();

    private SkuSettingMapper2() {
    }

    public static g getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object settings) {
        return MakeupCamInternal.skuToEffectTransformer((SKUSetting) settings);
    }
}
