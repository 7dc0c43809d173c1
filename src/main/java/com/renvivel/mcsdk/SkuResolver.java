/*
 * RxJava Function that resolves a sku set id by passing it, with the concurrent set map, sku map
 * and metadata map captured at creation, to SkuHandler.access$12300 and returning that result.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SkuResolver implements Function {
    private final ConcurrentHashMap skuSetMap;
    private final Map skuMap;
    private final Map metadataMap;

    private SkuResolver(
            ConcurrentHashMap skuSetMap,
            Map skuMap,
            Map metadataMap
    ) {
        this.skuSetMap = skuSetMap;
        this.skuMap = skuMap;
        this.metadataMap = metadataMap;
    }

    static Function create(
            final ConcurrentHashMap skuSetMap,
            final Map skuMap,
            final Map metadataMap
    ) {
        return new SkuResolver(skuSetMap, skuMap, metadataMap);
    }

    @Override
    public Object apply(Object skuSetId) {
        // skuMap and metadataMap are both raw Map, so swapping them would still compile; their
        // order must match the handler's parameters.
        return SkuHandler.access$12300(
                skuSetMap,
                skuMap,
                metadataMap,
                (String) skuSetId
        );
    }
}
