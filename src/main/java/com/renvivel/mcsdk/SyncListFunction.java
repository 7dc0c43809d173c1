/*
 * An RxJava Function that maps an incoming List to the result of SkuHandler.access$5000. It adds a
 * download session, a second List, an AtomicInteger, an index, a SyncServerCallback and another
 * AtomicInteger, all captured at creation. The incoming list is passed last and the captured skus
 * list second, so the two must not be swapped.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.SkuHandler.SyncServerCallback;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class SyncListFunction implements Function {
    private final DownloadTaskCancelable session;

    private final List skus;

    private final AtomicInteger counter;

    private final int index;

    private final SyncServerCallback callback;

    /**
     * This is the same instance the caller created. It is passed to SkuHandler on each apply, and
     * other objects given the same AtomicInteger see any change to it.
     */
    private final AtomicInteger pending;

    private SyncListFunction(final DownloadTaskCancelable session,
                             final List skus,
                             final AtomicInteger counter,
                             final int index,
                             final SyncServerCallback callback,
                             final AtomicInteger pending) {
        this.session = session;
        this.skus = skus;
        this.counter = counter;
        this.index = index;
        this.callback = callback;
        this.pending = pending;
    }

    public static Function create(final DownloadTaskCancelable session,
                                       final List skus,
                                       final AtomicInteger counter,
                                       final int index,
                                       final SyncServerCallback callback,
                                       final AtomicInteger pending) {
        return new SyncListFunction(session, skus, counter, index, callback, pending);
    }

    @Override
    public Object apply(final Object serverList) {
        // A non-List element fails at this cast before SkuHandler is reached.
        return SkuHandler.access$5000(session, skus, counter, index, callback, pending, (List) serverList);
    }
}
