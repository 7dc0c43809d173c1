/*
 * Stateless shared Guava Function that maps a List of effect IDs through
 * ProductMappingUtility.mapEffectIds.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Function;

import java.util.List;

final class ProductListMapper implements Function {
    private static final ProductListMapper INSTANCE = new ProductListMapper();

    private ProductListMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object rawIds) {
        // Unlike most mappers here, this calls ProductMappingUtility rather than
        // MakeupCamInternal.
        return ProductMappingUtility.mapEffectIds((List) rawIds);
    }
}
