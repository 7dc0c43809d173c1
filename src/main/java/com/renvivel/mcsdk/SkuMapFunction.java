/*
 * Maps each emitted Map to the result of SkuHandler.mapSkusToMap, passing along the SKU list fixed
 * by create. This class holds the list by reference and does not copy it.
 */
package com.renvivel.mcsdk;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;

final class SkuMapFunction implements
        Function<Map, Object> {

    private final List skus;

    private SkuMapFunction(final List skus) {
        this.skus = skus;
    }

    public static Function create(final List skus) {
        return new SkuMapFunction(skus);
    }

    @Override
    public Object apply(final Map map) {
        return SkuHandler.mapSkusToMap(skus, map);
    }
}
