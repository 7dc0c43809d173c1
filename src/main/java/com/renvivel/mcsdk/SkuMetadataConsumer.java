/*
 * An RxJava Consumer that receives one SkuMetadata and passes it to SkuHandler.access$7700. It
 * also passes a DownloadSkusCallback, a shared AtomicInteger, an index, a map, one map entry and a
 * boolean flag, all bound at creation. These are a subset of the values EntryMapCallable holds,
 * without its session or skuMap.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.database.ymk.sku.SkuMetadata;
import com.renvivel.mcsdk.SkuHandler.DownloadSkusCallback;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.atomic.AtomicInteger;

final class SkuMetadataConsumer implements Consumer {
    private final DownloadSkusCallback callback;

    private final AtomicInteger counter;

    private final int index;

    private final Map entryMap;

    /**
     * One entry is fixed per consumer: unlike in EntryMapFunction, the entry stays the same here,
     * and the SkuMetadata is what varies per call.
     */
    private final Entry entry;

    private final boolean forceRefresh;

    private SkuMetadataConsumer(final DownloadSkusCallback callback,
                                final AtomicInteger counter,
                                final int index,
                                final Map entryMap,
                                final Entry entry,
                                final boolean forceRefresh) {
        this.callback = callback;
        this.counter = counter;
        this.index = index;
        this.entryMap = entryMap;
        this.entry = entry;
        this.forceRefresh = forceRefresh;
    }

    public static Consumer create(final DownloadSkusCallback callback,
                                       final AtomicInteger counter,
                                       final int index,
                                       final Map entryMap,
                                       final Entry entry,
                                       final boolean forceRefresh) {
        return new SkuMetadataConsumer(callback, counter, index, entryMap, entry, forceRefresh);
    }

    @Override
    public void accept(final Object skuMetadata) {
        SkuHandler.access$7700(callback, counter, index, entryMap, entry, forceRefresh, (SkuMetadata) skuMetadata);
    }
}
