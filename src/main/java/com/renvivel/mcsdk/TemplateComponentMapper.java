/*
 * RxJava Function that receives a TemplateUtils.DownloadComponent from a stream and returns
 * SkuHandler.access$9200 for it, together with the download task, template data and seven more
 * values captured at creation. The maps and the pending counter are shared by reference, so the
 * handler sees and changes the same instances as other stream stages created from them, while the
 * refresh flag and position are copies fixed for this instance.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.template.TemplateUtils;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class TemplateComponentMapper implements Function {
    private final DownloadTaskCancelable task;
    private final SkuDataForProtocol template;
    private final Map skuMap;
    private final AtomicInteger pendingCount;
    private final Map metadataMap;
    private final boolean forceRefresh;
    private final SkuHandler.DownloadSkusCallback callback;
    private final int position;
    /**
     * A third raw Map next to skuMap and metadataMap; because all are untyped, passing them in the
     * wrong order would compile, so create, the constructor and apply must keep the same order.
     */
    private final Map resultMap;

    private TemplateComponentMapper(
            DownloadTaskCancelable task,
            SkuDataForProtocol template,
            Map skuMap,
            AtomicInteger pendingCount,
            Map metadataMap,
            boolean forceRefresh,
            SkuHandler.DownloadSkusCallback callback,
            int position,
            Map resultMap
    ) {
        this.task = task;
        this.template = template;
        this.skuMap = skuMap;
        this.pendingCount = pendingCount;
        this.metadataMap = metadataMap;
        this.forceRefresh = forceRefresh;
        this.callback = callback;
        this.position = position;
        this.resultMap = resultMap;
    }

    static Function create(
            final DownloadTaskCancelable task,
            final SkuDataForProtocol template,
            final Map skuMap,
            final AtomicInteger pendingCount,
            final Map metadataMap,
            final boolean forceRefresh,
            final SkuHandler.DownloadSkusCallback callback,
            final int position,
            final Map resultMap
    ) {
        return new TemplateComponentMapper(task, template, skuMap, pendingCount, metadataMap, forceRefresh, callback,
                position, resultMap);
    }

    @Override
    public Object apply(Object component) {
        // The cast to TemplateUtils.DownloadComponent throws ClassCastException for any other
        // item.
        return SkuHandler.access$9200(
                task,
                template,
                skuMap,
                pendingCount,
                metadataMap,
                forceRefresh,
                callback,
                position,
                resultMap,
                (TemplateUtils.DownloadComponent) component
        );
    }
}
