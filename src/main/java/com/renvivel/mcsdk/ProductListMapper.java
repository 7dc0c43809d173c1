package com.renvivel.mcsdk;

import com.google.common.base.c;

import java.util.List;

/**
 * Stateless singleton passing its input, which must be a List or null, to
 * ProductMappingUtility.mapEffectIds.
 */
final class ProductListMapper implements c {
    private static final ProductListMapper INSTANCE = new ProductListMapper();

    private ProductListMapper() {
    }

    public static c getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(Object rawIds) {
        return ProductMappingUtility.mapEffectIds((List) rawIds);
    }
}
