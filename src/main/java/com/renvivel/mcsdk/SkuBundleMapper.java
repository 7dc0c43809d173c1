/*
 * RxJava Function that takes a result map from a stream and passes it, with the download task, sku
 * list, shared maps, pending counter, callback and position captured at creation, to
 * SkuHandler.access$8800, returning that call's result unchanged. The captured values are fixed
 * per instance, so a separate instance is needed for each different set of values.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class SkuBundleMapper implements Function {
    private final DownloadTaskCancelable task;
    private final List skuList;
    private final Map skuMap;
    private final Map metadataMap;
    /**
     * Stored by reference, so every instance given the same AtomicInteger reads and changes one
     * counter.
     */
    private final AtomicInteger pendingCount;
    private final SkuHandler.DownloadSkusCallback callback;
    private final int position;

    private SkuBundleMapper(
            DownloadTaskCancelable task,
            List skuList,
            Map skuMap,
            Map metadataMap,
            AtomicInteger pendingCount,
            SkuHandler.DownloadSkusCallback callback,
            int position
    ) {
        this.task = task;
        this.skuList = skuList;
        this.skuMap = skuMap;
        this.metadataMap = metadataMap;
        this.pendingCount = pendingCount;
        this.callback = callback;
        this.position = position;
    }

    static Function create(
            final DownloadTaskCancelable task,
            final List skuList,
            final Map skuMap,
            final Map metadataMap,
            final AtomicInteger pendingCount,
            final SkuHandler.DownloadSkusCallback callback,
            final int position
    ) {
        return new SkuBundleMapper(task, skuList, skuMap, metadataMap, pendingCount, callback, position);
    }

    @Override
    public Object apply(Object resultMap) {
        // The argument is cast to Map; any other type fails with ClassCastException before the
        // handler call, and because skuMap, metadataMap and this map are all raw Map, their order
        // must match the handler's parameters.
        return SkuHandler.access$8800(
                task,
                skuList,
                skuMap,
                metadataMap,
                pendingCount,
                callback,
                position,
                (Map) resultMap
        );
    }
}
