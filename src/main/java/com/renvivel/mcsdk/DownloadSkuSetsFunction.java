/*
 * Maps each ConcurrentHashMap emitted for a page of SKU sets through
 * SkuHandler.downloadSkuSetsPage, adding the eight values captured by create. The values are held
 * by reference and passed in the same order on every call. The counter, both maps and the tracker
 * are therefore shared across all pages this instance handles. Keep the argument order in create,
 * the constructor and apply in step: skuMap and resultMap are both Map, so swapping them would
 * still compile.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.functions.Function;

final class DownloadSkuSetsFunction implements Function<ConcurrentHashMap, Object> {

    private final List skuIds;
    private final AtomicInteger pendingCount;
    private final Map skuMap;
    private final SkuHandler.DownloadSkusCallback callback;
    private final int pageCount;
    /**
     * Only passed to SkuHandler with each page; this class never calls it.
     */
    private final DownloadTaskCancelable tracker;
    private final Map resultMap;
    /**
     * Fixed at creation, so every page this instance handles gets the same refresh value.
     */
    private final boolean refresh;

    private DownloadSkuSetsFunction(final List skuIds,
                                    final AtomicInteger pendingCount,
                                    final Map skuMap,
                                    final SkuHandler.DownloadSkusCallback callback,
                                    final int pageCount,
                                    final DownloadTaskCancelable tracker,
                                    final Map resultMap,
                                    final boolean refresh) {
        this.skuIds = skuIds;
        this.pendingCount = pendingCount;
        this.skuMap = skuMap;
        this.callback = callback;
        this.pageCount = pageCount;
        this.tracker = tracker;
        this.resultMap = resultMap;
        this.refresh = refresh;
    }

    public static Function create(final List skuIds,
                                  final AtomicInteger pendingCount,
                                  final Map skuMap,
                                  final SkuHandler.DownloadSkusCallback callback,
                                  final int pageCount,
                                  final DownloadTaskCancelable tracker,
                                  final Map resultMap,
                                  final boolean refresh) {
        return new DownloadSkuSetsFunction(skuIds, pendingCount, skuMap, callback, pageCount, tracker, resultMap, refresh);
    }

    @Override
    public Object apply(final ConcurrentHashMap pageResult) {
        return SkuHandler.downloadSkuSetsPage(skuIds, pendingCount, skuMap, callback, pageCount, tracker, resultMap, refresh, pageResult);
    }
}
