/*
 * An RxJava Function that turns each Map.Entry in a stream into the result of
 * SkuHandler.access$7400. The session, maps, callback, counter, index and flag are fixed at
 * creation, so every entry that passes through one instance shares them, while only the entry
 * varies per call. It mirrors EntryMapCallable, which binds the entry up front instead.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.SkuHandler.DownloadSkusCallback;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class EntryMapFunction implements Function {
    private final DownloadTaskCancelable session;

    private final Map skuMap;

    private final DownloadSkusCallback callback;

    /**
     * The counter is shared by reference: every entry handled by this instance passes the same
     * AtomicInteger, so an update made while handling one entry is visible when the next is
     * handled.
     */
    private final AtomicInteger counter;

    private final int index;

    private final Map entryMap;

    private final boolean forceRefresh;

    private EntryMapFunction(final DownloadTaskCancelable session,
                             final Map skuMap,
                             final DownloadSkusCallback callback,
                             final AtomicInteger counter,
                             final int index,
                             final Map entryMap,
                             final boolean forceRefresh) {
        this.session = session;
        this.skuMap = skuMap;
        this.callback = callback;
        this.counter = counter;
        this.index = index;
        this.entryMap = entryMap;
        this.forceRefresh = forceRefresh;
    }

    public static Function create(final DownloadTaskCancelable session,
                                             final Map skuMap,
                                             final DownloadSkusCallback callback,
                                             final AtomicInteger counter,
                                             final int index,
                                             final Map entryMap,
                                             final boolean forceRefresh) {
        return new EntryMapFunction(session, skuMap, callback, counter, index, entryMap, forceRefresh);
    }

    @Override
    public Object apply(final Object entry) {
        // The entry goes last here, after the seven captured values.
        return SkuHandler.access$7400(session, skuMap, callback, counter, index, entryMap, forceRefresh, (Map.Entry) entry);
    }
}
