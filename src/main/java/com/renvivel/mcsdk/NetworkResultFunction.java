/*
 * RxJava Function that carries the state of a sync run into a map step: a DownloadTaskCancelable,
 * a result AtomicReference, the sku List, a counter and the SyncServerCallback. For each
 * SkuStatusResponse it receives, it passes all five with the response to SkuHandler.access$3200
 * and emits that result.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networkmanager.response.SkuStatusResponse;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

final class NetworkResultFunction implements io.reactivex.functions.Function {
    private final DownloadTaskCancelable syncContext;
    /**
     * The AtomicReference and AtomicInteger are the caller's objects, held by reference, so
     * anything access$3200 stores in them is visible to every other holder of the same objects.
     */
    private final AtomicReference resultRef;
    private final List skus;
    private final AtomicInteger counter;
    private final SkuHandler.SyncServerCallback callback;

    private NetworkResultFunction(final DownloadTaskCancelable syncContext, final AtomicReference resultRef, final List skus, final AtomicInteger counter, final SkuHandler.SyncServerCallback callback) {
        this.syncContext = syncContext;
        this.resultRef = resultRef;
        this.skus = skus;
        this.counter = counter;
        this.callback = callback;
    }

    /**
     * Create a {@link io.reactivex.functions.Function} for network response.
     */
    public static io.reactivex.functions.Function create(final DownloadTaskCancelable syncContext, final AtomicReference resultRef, final List skus, final AtomicInteger counter, final SkuHandler.SyncServerCallback callback) {
        return new NetworkResultFunction(syncContext, resultRef, skus, counter, callback);
    }

    @Override
    public Object apply(final Object networkResult) throws Exception {
        return SkuHandler.access$3200(syncContext, resultRef, skus, counter, callback, (SkuStatusResponse) networkResult);
    }
}
