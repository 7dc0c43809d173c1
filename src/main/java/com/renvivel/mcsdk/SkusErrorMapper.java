/*
 * RxJava Function applied to an error in the skus download flow: it returns
 * SkuHandler.access$10100 for the Throwable together with the error list, pending counter, sku
 * map, callback and position captured at creation. The list, counter and map are stored by
 * reference, so any changes the handler makes to them are visible to other holders of the same
 * objects.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class SkusErrorMapper implements Function {
    private final List skuErrors;
    private final AtomicInteger pendingCount;
    private final Map skuMap;
    private final SkuHandler.DownloadSkusCallback callback;
    private final int position;

    private SkusErrorMapper(
            List skuErrors,
            AtomicInteger pendingCount,
            Map skuMap,
            SkuHandler.DownloadSkusCallback callback,
            int position
    ) {
        this.skuErrors = skuErrors;
        this.pendingCount = pendingCount;
        this.skuMap = skuMap;
        this.callback = callback;
        this.position = position;
    }

    static Function create(
            final List skuErrors,
            final AtomicInteger pendingCount,
            final Map skuMap,
            final SkuHandler.DownloadSkusCallback callback,
            final int position
    ) {
        return new SkusErrorMapper(skuErrors, pendingCount, skuMap, callback, position);
    }

    @Override
    public Object apply(Object e) {
        // The cast to Throwable fails with ClassCastException for any other input before the
        // handler is reached.
        return SkuHandler.access$10100(
                skuErrors,
                pendingCount,
                skuMap,
                callback,
                position,
                (Throwable) e
        );
    }
}
