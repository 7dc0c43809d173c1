package com.renvivel.mcsdk;

import io.reactivex.b.g;

import java.util.List;

/**
 * Stateless singleton passing a List of raw configs to MakeupCamInternal.toEffectGuides; non-List
 * input throws ClassCastException.
 */
final class ListResultMapperX implements g {
    private static final ListResultMapperX INSTANCE = new ListResultMapperX();

    private ListResultMapperX() {
    }

    public static g getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object rawConfigs) {
        return MakeupCamInternal.toEffectGuides((List) rawConfigs);
    }
}
