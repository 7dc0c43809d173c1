/*
 * RxJava Function that captures the state of one SKU-set download and applies
 * SkuHandler.access$15000 to it together with each incoming ConcurrentHashMap. That state is the
 * requested ids, two maps, a callback, a shared pending counter, the total count, a cancel context
 * and a refresh flag. The AtomicInteger and both maps are shared references, so every apply() on
 * this instance, and any other holder of them, sees the same values.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class SkuSetsDownloadFunction implements io.reactivex.functions.Function {
    private final List skuIds;
    private final Map skuSetMap;
    private final SkuHandler.DownloadSkuSetsCallback callback;
    /**
     * One shared counter across all apply() calls of this instance. By contrast, totalCount is a
     * plain int copied once at creation and never changes.
     */
    private final AtomicInteger pendingCount;
    private final int totalCount;
    private final DownloadTaskCancelable context;
    private final boolean forceRefresh;
    private final Map resultMap;

    private SkuSetsDownloadFunction(List skuIds, Map skuSetMap, SkuHandler.DownloadSkuSetsCallback callback, AtomicInteger pendingCount, int totalCount, DownloadTaskCancelable context, boolean forceRefresh, Map resultMap) {
        this.skuIds = skuIds;
        this.skuSetMap = skuSetMap;
        this.callback = callback;
        this.pendingCount = pendingCount;
        this.totalCount = totalCount;
        this.context = context;
        this.forceRefresh = forceRefresh;
        this.resultMap = resultMap;
    }

    public static io.reactivex.functions.Function create(List skuIds, Map skuSetMap, SkuHandler.DownloadSkuSetsCallback callback, AtomicInteger pendingCount, int totalCount, DownloadTaskCancelable context, boolean forceRefresh, Map resultMap) {
        return new SkuSetsDownloadFunction(skuIds, skuSetMap, callback, pendingCount, totalCount, context, forceRefresh, resultMap);
    }

    @Override
    public Object apply(Object concurrentHashMapS2S) {
        // The stream value must be a ConcurrentHashMap. It is passed last, after the eight
        // captured values in constructor order.
        return SkuHandler.access$15000(skuIds, skuSetMap, callback, pendingCount, totalCount, context, forceRefresh, resultMap, (ConcurrentHashMap) concurrentHashMapS2S);
    }
}
