/*
 * RxJava Predicate over sku set ids that returns SkuHandler.access$15100 for the id together with
 * the concurrent set map, sku map, callback, pending counter and position captured at creation.
 * Because the callback and counter are passed along with the maps, the handler has them at hand
 * when it tests an id.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Predicate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class SkuSetPredicate implements Predicate {
    private final ConcurrentHashMap skuSetMap;
    private final Map skuMap;
    private final SkuHandler.DownloadSkuSetsCallback callback;
    private final AtomicInteger pendingCount;
    private final int position;

    private SkuSetPredicate(
            ConcurrentHashMap skuSetMap,
            Map skuMap,
            SkuHandler.DownloadSkuSetsCallback callback,
            AtomicInteger pendingCount,
            int position
    ) {
        this.skuSetMap = skuSetMap;
        this.skuMap = skuMap;
        this.callback = callback;
        this.pendingCount = pendingCount;
        this.position = position;
    }

    static Predicate create(
            ConcurrentHashMap skuSetMap,
            Map skuMap,
            SkuHandler.DownloadSkuSetsCallback callback,
            AtomicInteger pendingCount,
            int position
    ) {
        return new SkuSetPredicate(skuSetMap, skuMap, callback, pendingCount, position);
    }

    @Override
    public boolean test(Object skuSetId) {
        // A non-String item throws ClassCastException at this cast instead of being filtered out.
        return SkuHandler.access$15100(
                skuSetMap,
                skuMap,
                callback,
                pendingCount,
                position,
                (String) skuSetId
        );
    }
}
