/*
 * Stateless RxJava Function, shared as a single instance, that resolves each string through
 * ProductMappingUtility.resolveProductId.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

final class ProductIdMapper implements Function<String, String> {
    private static final ProductIdMapper INSTANCE = new ProductIdMapper();

    private ProductIdMapper() {
    }

    public static Function<String, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String apply(String str) {
        return ProductMappingUtility.resolveProductId(str);
    }
}
