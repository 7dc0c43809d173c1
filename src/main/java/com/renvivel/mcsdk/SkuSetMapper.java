/*
 * RxJava Function that maps each sku set id string to SkuHandler.access$15300, passing the
 * concurrent set map, download task, refresh flag, sku map, metadata map, callback, pending
 * counter and position captured at creation. The maps and counter are shared by reference with
 * other objects built from the same instances, while the flag and position are copied when the
 * mapper is created and cannot change afterward.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class SkuSetMapper implements Function {
    private final ConcurrentHashMap skuSetMap;
    private final DownloadTaskCancelable task;
    /**
     * Copied as a primitive at creation; a later change in the caller's value has no effect on
     * this instance.
     */
    private final boolean forceRefresh;
    private final Map skuMap;
    private final Map metadataMap;
    private final SkuHandler.DownloadSkuSetsCallback callback;
    private final AtomicInteger pendingCount;
    private final int position;

    private SkuSetMapper(
            ConcurrentHashMap skuSetMap,
            DownloadTaskCancelable task,
            boolean forceRefresh,
            Map skuMap,
            Map metadataMap,
            SkuHandler.DownloadSkuSetsCallback callback,
            AtomicInteger pendingCount,
            int position
    ) {
        this.skuSetMap = skuSetMap;
        this.task = task;
        this.forceRefresh = forceRefresh;
        this.skuMap = skuMap;
        this.metadataMap = metadataMap;
        this.callback = callback;
        this.pendingCount = pendingCount;
        this.position = position;
    }

    static Function create(
            ConcurrentHashMap skuSetMap,
            DownloadTaskCancelable task,
            boolean forceRefresh,
            Map skuMap,
            Map metadataMap,
            SkuHandler.DownloadSkuSetsCallback callback,
            AtomicInteger pendingCount,
            int position
    ) {
        return new SkuSetMapper(skuSetMap, task, forceRefresh, skuMap, metadataMap, callback, pendingCount, position);
    }

    @Override
    public Object apply(Object skuSetId) {
        // skuMap and metadataMap are both raw Map, so swapping them would compile; keep this order
        // in step with the handler's parameters, and note a non-String id throws
        // ClassCastException.
        return SkuHandler.access$15300(
                skuSetMap,
                task,
                forceRefresh,
                skuMap,
                metadataMap,
                callback,
                pendingCount,
                position,
                (String) skuSetId
        );
    }
}
