/*
 * RxJava Function that takes an emitted Map and returns SkuHandler.access$12200 called with the id
 * list captured at creation and that map.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

final class SkuListMapMapper implements Function {
    private final List skuIds;

    private SkuListMapMapper(List skuIds) {
        this.skuIds = skuIds;
    }

    static Function create(final List skuIds) {
        return new SkuListMapMapper(skuIds);
    }

    @Override
    public Object apply(Object skuMap) {
        return SkuHandler.access$12200(skuIds, (Map) skuMap);
    }
}
