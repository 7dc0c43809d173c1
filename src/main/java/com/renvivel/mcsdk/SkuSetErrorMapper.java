/*
 * RxJava Function applied to an error: it casts the input to Throwable and returns
 * SkuHandler.access$15800 called with the set id, sku map, callback, pending counter and position
 * captured at creation. The set id is fixed per instance, so each instance carries the id of the
 * set it was created for, while the map and counter are shared by reference.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class SkuSetErrorMapper implements Function {
    private final String skuSetId;
    private final Map skuMap;
    private final SkuHandler.DownloadSkuSetsCallback callback;
    private final AtomicInteger pendingCount;
    private final int position;

    private SkuSetErrorMapper(
            String skuSetId,
            Map skuMap,
            SkuHandler.DownloadSkuSetsCallback callback,
            AtomicInteger pendingCount,
            int position
    ) {
        this.skuSetId = skuSetId;
        this.skuMap = skuMap;
        this.callback = callback;
        this.pendingCount = pendingCount;
        this.position = position;
    }

    static Function create(
            String skuSetId,
            Map skuMap,
            SkuHandler.DownloadSkuSetsCallback callback,
            AtomicInteger pendingCount,
            int position
    ) {
        return new SkuSetErrorMapper(skuSetId, skuMap, callback, pendingCount, position);
    }

    @Override
    public Object apply(Object e) {
        // A non-Throwable argument throws ClassCastException here rather than reaching the
        // handler.
        return SkuHandler.access$15800(
                skuSetId,
                skuMap,
                callback,
                pendingCount,
                position,
                (Throwable) e
        );
    }
}
