/*
 * Stateless shared RxJava Function that converts each List into MakeupCamInternal.toEffectGuides
 * of it.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

import java.util.List;

final class ListResultMapperX implements Function {
    private static final ListResultMapperX INSTANCE = new ListResultMapperX();

    private ListResultMapperX() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object rawConfigs) {
        // Unlike ListResultMapper, this is an RxJava Function and calls toEffectGuides, not
        // effectsFromIds.
        return MakeupCamInternal.toEffectGuides((List) rawConfigs);
    }
}
