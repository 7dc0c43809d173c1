/*
 * Captures the per-call state of a sku-set download and, each time an RxJava stream emits a list,
 * hands that list with the captured values to SkuHandler.access$15600. Every emission gets the
 * same map, counter and callback references, so changes the handler makes to them are seen by
 * every object built from those same instances.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class DownloadSkuSetsConsumer implements Consumer {
    private final String skuSetId;
    private final boolean forceRefresh;
    private final Map skuMap;
    private final Map metadataMap;
    private final SkuHandler.DownloadSkuSetsCallback callback;
    /**
     * Held by reference, not copied: consumers created with the same AtomicInteger share one
     * counter, while position is a primitive fixed at creation.
     */
    private final AtomicInteger pendingCount;
    private final int position;

    private DownloadSkuSetsConsumer(
            String skuSetId,
            boolean forceRefresh,
            Map skuMap,
            Map metadataMap,
            SkuHandler.DownloadSkuSetsCallback callback,
            AtomicInteger pendingCount,
            int position
    ) {
        this.skuSetId = skuSetId;
        this.forceRefresh = forceRefresh;
        this.skuMap = skuMap;
        this.metadataMap = metadataMap;
        this.callback = callback;
        this.pendingCount = pendingCount;
        this.position = position;
    }

    static Consumer create(
            String skuSetId,
            boolean forceRefresh,
            Map skuMap,
            Map metadataMap,
            SkuHandler.DownloadSkuSetsCallback callback,
            AtomicInteger pendingCount,
            int position
    ) {
        return new DownloadSkuSetsConsumer(skuSetId, forceRefresh, skuMap, metadataMap, callback, pendingCount, position);
    }

    @Override
    public void accept(Object skuList) {
        // The emitted value is cast to List; a non-list item throws ClassCastException before the
        // handler runs.
        SkuHandler.access$15600(
                skuSetId,
                forceRefresh,
                skuMap,
                metadataMap,
                callback,
                pendingCount,
                position,
                (List) skuList
        );
    }
}
