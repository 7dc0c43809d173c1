/*
 * RxJava Function that casts each emitted item to String and returns SkuHandler.access$14000 for
 * it and the map captured at creation.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

import java.util.Map;

final class SkuLookupMapper implements Function {
    private final Map skuMap;

    private SkuLookupMapper(Map skuMap) {
        this.skuMap = skuMap;
    }

    static Function create(final Map skuMap) {
        return new SkuLookupMapper(skuMap);
    }

    @Override
    public Object apply(Object payload) {
        return SkuHandler.access$14000(skuMap, (String) payload);
    }
}
