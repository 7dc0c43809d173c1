/*
 * An RxJava Function that takes a SkuStatusResponse and returns what SkuHandler.access$2500
 * produces from it. It also passes a download session, an AtomicReference and a List, all captured
 * at creation.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.networkmanager.response.SkuStatusResponse;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

final class NetworkResponseFunction3 implements Function {
    private final DownloadTaskCancelable session;

    /**
     * The AtomicReference is shared with the code that built this function, so a value placed in
     * it is visible outside the stream.
     */
    private final AtomicReference result;

    private final List skus;

    private NetworkResponseFunction3(final DownloadTaskCancelable session,
                                     final AtomicReference result,
                                     final List skus) {
        this.session = session;
        this.result = result;
        this.skus = skus;
    }

    public static Function create(final DownloadTaskCancelable session,
                                       final AtomicReference result,
                                       final List skus) {
        return new NetworkResponseFunction3(session, result, skus);
    }

    @Override
    public Object apply(final Object skuStatusResponse) {
        // An element that is not a SkuStatusResponse fails at this cast.
        return SkuHandler.access$2500(session, result, skus, (SkuStatusResponse) skuStatusResponse);
    }
}
