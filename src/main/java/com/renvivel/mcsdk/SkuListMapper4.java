/*
 * RxJava Function that receives a list from a stream and returns SkuHandler.access$11900 called
 * with the id collection, sku map, concurrent set map and metadata map captured at creation,
 * followed by that list.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SkuListMapper4 implements Function {
    private final Collection skuIds;
    private final Map skuMap;
    /**
     * Typed as ConcurrentHashMap, which allows updates from several threads without external
     * locking.
     */
    private final ConcurrentHashMap skuSetMap;
    private final Map metadataMap;

    private SkuListMapper4(
            Collection skuIds,
            Map skuMap,
            ConcurrentHashMap skuSetMap,
            Map metadataMap
    ) {
        this.skuIds = skuIds;
        this.skuMap = skuMap;
        this.skuSetMap = skuSetMap;
        this.metadataMap = metadataMap;
    }

    static Function create(
            final Collection skuIds,
            final Map skuMap,
            final ConcurrentHashMap skuSetMap,
            final Map metadataMap
    ) {
        return new SkuListMapper4(skuIds, skuMap, skuSetMap, metadataMap);
    }

    @Override
    public Object apply(Object skuList) {
        // All four captured objects are passed by reference, so changes the handler makes are
        // visible to their other holders; a non-List input throws ClassCastException.
        return SkuHandler.access$11900(
                skuIds,
                skuMap,
                skuSetMap,
                metadataMap,
                (List) skuList
        );
    }
}
