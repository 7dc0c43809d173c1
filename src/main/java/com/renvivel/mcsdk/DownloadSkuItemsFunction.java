/*
 * Maps each ConcurrentHashMap page result through SkuHandler.downloadSkuItemsPage. The call also
 * receives the SKU list, counter, map, callback and total captured by create. The same objects are
 * passed on every call, so state built up while one page is handled carries over to the next.
 */
package com.renvivel.mcsdk;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.functions.Function;

final class DownloadSkuItemsFunction implements Function<ConcurrentHashMap, Object> {

    private final List skus;
    /**
     * Shared by reference with whoever created this function. Because it is an AtomicInteger,
     * updates made from different threads are not lost.
     */
    private final AtomicInteger pendingCount;
    private final Map skuMap;
    private final SkuHandler.DownloadSkusCallback callback;
    private final int total;

    private DownloadSkuItemsFunction(final List skus,
                                     final AtomicInteger pendingCount,
                                     final Map skuMap,
                                     final SkuHandler.DownloadSkusCallback callback,
                                     final int total) {
        this.skus = skus;
        this.pendingCount = pendingCount;
        this.skuMap = skuMap;
        this.callback = callback;
        this.total = total;
    }

    public static Function create(final List skus,
                                  final AtomicInteger pendingCount,
                                  final Map skuMap,
                                  final SkuHandler.DownloadSkusCallback callback, final int total) {
        return new DownloadSkuItemsFunction(skus, pendingCount, skuMap, callback, total);
    }

    @Override
    public Object apply(final ConcurrentHashMap pageResult) {
        return SkuHandler.downloadSkuItemsPage(skus, pendingCount, skuMap, callback, total, pageResult);
    }
}
