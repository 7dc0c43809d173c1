/*
 * RxJava Predicate over sku set id strings: each test passes the id, with the concurrent set map,
 * sku map and id collection captured at creation, to SkuHandler.access$11700 and keeps or drops
 * the item by its result.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Predicate;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SkuFilterPredicate implements Predicate {
    private final ConcurrentHashMap skuSetMap;
    private final Map skuMap;
    private final Collection skuIds;

    private SkuFilterPredicate(ConcurrentHashMap skuSetMap, Map skuMap, Collection skuIds) {
        this.skuSetMap = skuSetMap;
        this.skuMap = skuMap;
        this.skuIds = skuIds;
    }

    static Predicate create(final ConcurrentHashMap skuSetMap, final Map skuMap, final Collection skuIds) {
        return new SkuFilterPredicate(skuSetMap, skuMap, skuIds);
    }

    @Override
    public boolean test(Object skuSetId) {
        // A non-String item fails this cast with ClassCastException instead of returning false.
        return SkuHandler.access$11700(skuSetMap, skuMap, skuIds, (String) skuSetId);
    }
}
