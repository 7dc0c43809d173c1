/*
 * An RxJava Function that takes a SkuResult and returns what SkuHandler.access$2600 makes of it,
 * using the captured cancelable, the shared AtomicInteger and the SkuHandler.SyncServerCallback.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import com.torletro.youcammakeup.kernelctrl.sku.SkuResult;

import java.util.concurrent.atomic.AtomicInteger;

final class SkuSyncFunction implements io.reactivex.functions.Function {
    private final DownloadTaskCancelable cancelable;
    /**
     * The same AtomicInteger object goes to every apply call, so any change made to it carries
     * over from one item to the next.
     */
    private final AtomicInteger counter;
    private final SkuHandler.SyncServerCallback callback;

    private SkuSyncFunction(DownloadTaskCancelable cancelable, AtomicInteger counter, SkuHandler.SyncServerCallback callback) {
        this.cancelable = cancelable;
        this.counter = counter;
        this.callback = callback;
    }

    public static io.reactivex.functions.Function create(DownloadTaskCancelable cancelable, AtomicInteger counter, SkuHandler.SyncServerCallback callback) {
        return new SkuSyncFunction(cancelable, counter, callback);
    }

    @Override
    public Object apply(Object object) {
        return SkuHandler.access$2600(cancelable, counter, callback, (SkuResult) object);
    }
}
