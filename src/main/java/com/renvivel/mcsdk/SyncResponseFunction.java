/*
 * An RxJava Function that maps each SkuDataForProtocol request to the result of
 * SkuHandler.access$4200. It uses a download session, an index, two AtomicIntegers and a
 * SyncServerCallback fixed at creation. The counters are shared objects, so every request handled
 * by one instance, and any other holder of the same counters, works on the same values.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.SkuHandler.SyncServerCallback;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicInteger;

final class SyncResponseFunction implements Function {
    private final DownloadTaskCancelable session;

    /**
     * A plain int, fixed per instance, so a different index needs a new function.
     */
    private final int index;

    private final AtomicInteger syncCount;

    private final SyncServerCallback syncCallback;

    private final AtomicInteger errorCount;

    private SyncResponseFunction(final DownloadTaskCancelable session,
                                 final int index,
                                 final AtomicInteger syncCount,
                                 final SyncServerCallback syncCallback,
                                 final AtomicInteger errorCount) {
        this.session = session;
        this.index = index;
        this.syncCount = syncCount;
        this.syncCallback = syncCallback;
        this.errorCount = errorCount;
    }

    public static Function create(
                                       final DownloadTaskCancelable session,
                                       final int index,
                                       final AtomicInteger syncCount,
                                       final SyncServerCallback syncCallback,
                                       final AtomicInteger errorCount) {
        return new SyncResponseFunction(session, index, syncCount, syncCallback, errorCount);
    }

    @Override
    public Object apply(final Object request) {
        // The element is passed last, after the five bound values.
        return SkuHandler.access$4200(session, index, syncCount, syncCallback, errorCount, (SkuDataForProtocol) request);
    }
}
