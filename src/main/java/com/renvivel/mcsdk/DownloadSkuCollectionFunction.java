/*
 * Maps each Collection emitted by a paged SKU download stream through
 * SkuHandler.downloadSkuCollectionPage, together with state captured when the stream was built.
 * The counter, callback, tracker and both maps are held by reference. Every page this instance
 * handles therefore sees the same shared objects, as does any other holder of them. The class adds
 * no logic of its own; each apply is a single forwarding call.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.functions.Function;

final class DownloadSkuCollectionFunction implements Function<Collection, Object> {

    /**
     * The same AtomicInteger object is passed on every apply, so a change made while one page is
     * handled is seen when the next page is handled, even from another thread.
     */
    private final AtomicInteger pendingCount;
    private final SkuHandler.DownloadSkusCallback callback;
    /**
     * Fixed at creation and passed unchanged with every page, alongside pendingCount.
     */
    private final int total;
    private final DownloadTaskCancelable tracker;
    private final Map first;
    private final Map second;
    private final boolean flag;

    private DownloadSkuCollectionFunction(final AtomicInteger pendingCount,
                                          final SkuHandler.DownloadSkusCallback callback,
                                          final int total,
                                          final DownloadTaskCancelable tracker,
                                          final Map first,
                                          final Map second,
                                          final boolean flag) {
        this.pendingCount = pendingCount;
        this.callback = callback;
        this.total = total;
        this.tracker = tracker;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    public static Function create(final AtomicInteger pendingCount,
                                  final SkuHandler.DownloadSkusCallback callback,
                                  final int total,
                                  final DownloadTaskCancelable tracker,
                                  final Map first,
                                  final Map second,
                                  final boolean flag) {
        // Returns the raw Function type so the result fits untyped RxJava operators. No argument
        // is checked or copied here.
        return new DownloadSkuCollectionFunction(pendingCount, callback, total, tracker, first, second, flag);
    }

    @Override
    public Object apply(final Collection pageSkus) {
        return SkuHandler.downloadSkuCollectionPage(pendingCount, callback, total, tracker, first, second, flag, pageSkus);
    }
}
