/*
 * Maps a SkuStatusResponse through an instance method: apply() calls networkResultFunction2 on the
 * captured LookHandler with the captured DownloadTaskCancelable and AtomicReference plus the
 * response, and returns the result.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networkmanager.response.SkuStatusResponse;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.concurrent.atomic.AtomicReference;

final class NetworkResultFunction2 implements io.reactivex.functions.Function<SkuStatusResponse, Object> {
    private final LookHandler handler;
    private final DownloadTaskCancelable request;
    /**
     * Stored by reference, so a value the handler places here can be read by other code holding
     * the same AtomicReference.
     */
    private final AtomicReference reference;

    private NetworkResultFunction2(LookHandler handler, DownloadTaskCancelable request, AtomicReference reference) {
        this.handler = handler;
        this.request = request;
        this.reference = reference;
    }

    public static io.reactivex.functions.Function create(LookHandler handler, DownloadTaskCancelable request,
            AtomicReference reference) {
        return new NetworkResultFunction2(handler, request, reference);
    }

    @Override
    public Object apply(SkuStatusResponse skuStatusResponse) {
        return handler.networkResultFunction2(request, reference, skuStatusResponse);
    }
}
