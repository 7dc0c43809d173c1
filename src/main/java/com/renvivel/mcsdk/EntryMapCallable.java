/*
 * A Callable that packages everything SkuHandler.access$7500 needs for one map entry, so the call
 * can be made later. It captures the entry, a download session, two maps, a progress callback, a
 * shared AtomicInteger, an index and a boolean flag. call() forwards all of them unchanged and
 * returns the result.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.SkuHandler.DownloadSkusCallback;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

final class EntryMapCallable implements Callable {
    private final Entry entry;

    private final DownloadTaskCancelable session;

    private final Map skuMap;

    private final DownloadSkusCallback callback;

    /**
     * The caller's AtomicInteger is held by reference, not copied, so a change made through it is
     * seen by every other object given the same instance.
     */
    private final AtomicInteger counter;

    private final int index;

    private final Map entryMap;

    /**
     * This field is filled from the factory's doDownload argument, so the two names carry the same
     * value.
     */
    private final boolean forceRefresh;

    private EntryMapCallable(
            final Entry entry,
            final DownloadTaskCancelable session,
            final Map skuMap,
            final DownloadSkusCallback callback,
            final AtomicInteger counter,
            final int index,
            final Map entryMap,
            final boolean forceRefresh) {
        this.entry = entry;
        this.session = session;
        this.skuMap = skuMap;
        this.callback = callback;
        this.counter = counter;
        this.index = index;
        this.entryMap = entryMap;
        this.forceRefresh = forceRefresh;
    }

    public static Callable create(final Entry entry,
                                                  final DownloadTaskCancelable session,
                                                  final Map skuMap,
                                                  final DownloadSkusCallback callback,
                                                  final AtomicInteger counter,
                                                  final int index,
                                                  final Map entryMap,
                                                  final boolean doDownload) {
        return new EntryMapCallable(entry, session, skuMap, callback, counter, index, entryMap, doDownload);
    }

    @Override
    public Object call() {
        // The argument order matters: the entry goes first here, while EntryMapFunction passes it
        // last to access$7400.
        return SkuHandler.access$7500(entry, session, skuMap, callback, counter, index, entryMap, forceRefresh);
    }
}
