/*
 * RxJava Function that receives a Guava Optional from a stream and forwards it, with nine values
 * captured at creation, to SkuHandler.access$9000, returning that call's result unchanged. The
 * task, the three maps, the pending counter, the callback and the list are stored by reference, so
 * the handler works on the same objects as every other stage built from them, while forceRefresh
 * and position are copied primitives fixed for the instance's life.
 */
package com.renvivel.mcsdk;

import com.google.common.base.Optional;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class SkuOptionalMapper implements Function {
    private final DownloadTaskCancelable task;
    private final Map skuMap;
    private final AtomicInteger pendingCount;
    private final Map metadataMap;
    private final boolean forceRefresh;
    private final SkuHandler.DownloadSkusCallback callback;
    private final int position;
    private final Map resultMap;
    private final List skuList;

    private SkuOptionalMapper(
            DownloadTaskCancelable task,
            Map skuMap,
            AtomicInteger pendingCount,
            Map metadataMap,
            boolean forceRefresh,
            SkuHandler.DownloadSkusCallback callback,
            int position,
            Map resultMap,
            List skuList
    ) {
        this.task = task;
        this.skuMap = skuMap;
        this.pendingCount = pendingCount;
        this.metadataMap = metadataMap;
        this.forceRefresh = forceRefresh;
        this.callback = callback;
        this.position = position;
        // A third raw Map beside skuMap and metadataMap; since none is typed, passing them in the
        // wrong order compiles silently, so create, the constructor and apply must keep one order.
        this.resultMap = resultMap;
        this.skuList = skuList;
    }

    static Function create(
            final DownloadTaskCancelable task,
            final Map skuMap,
            final AtomicInteger pendingCount,
            final Map metadataMap,
            final boolean forceRefresh,
            final SkuHandler.DownloadSkusCallback callback,
            final int position,
            final Map resultMap,
            final List skuList
    ) {
        return new SkuOptionalMapper(task, skuMap, pendingCount, metadataMap, forceRefresh, callback, position,
                resultMap, skuList);
    }

    @Override
    public Object apply(Object responseOptional) {
        // The input is cast to Optional; any other type throws ClassCastException, and an absent
        // Optional is passed on as is.
        return SkuHandler.access$9000(
                task,
                skuMap,
                pendingCount,
                metadataMap,
                forceRefresh,
                callback,
                position,
                resultMap,
                skuList,
                (Optional) responseOptional
        );
    }
}
