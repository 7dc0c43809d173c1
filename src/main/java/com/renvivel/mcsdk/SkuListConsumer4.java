/*
 * An RxJava Consumer that takes a List and forwards it, along with nine values fixed at creation,
 * to SkuHandler.access$9600. The bound values are a download session, a SkuDataForProtocol
 * request, a DownloadComponent, two maps, a shared AtomicInteger, a boolean flag, a
 * DownloadSkusCallback and an index. Since accept returns nothing, any outcome comes through the
 * shared objects or the callback used inside SkuHandler.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.template.TemplateUtils.DownloadComponent;
import com.renvivel.mcsdk.SkuHandler.DownloadSkusCallback;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class SkuListConsumer4 implements Consumer {
    private final DownloadTaskCancelable session;

    private final SkuDataForProtocol request;

    private final DownloadComponent component;

    private final Map skuMap;

    /**
     * The counter is shared by reference with whoever created this consumer, so updates made
     * during accept are visible to them and to any other object holding the same instance.
     */
    private final AtomicInteger counter;

    private final Map entryMap;

    private final boolean forceRefresh;

    private final DownloadSkusCallback callback;

    private final int index;

    private SkuListConsumer4(final DownloadTaskCancelable session,
                             final SkuDataForProtocol request,
                             final DownloadComponent component,
                             final Map skuMap,
                             final AtomicInteger counter,
                             final Map entryMap,
                             final boolean forceRefresh, final DownloadSkusCallback callback,
                             final int index) {
        this.session = session;
        this.request = request;
        this.component = component;
        this.skuMap = skuMap;
        this.counter = counter;
        this.entryMap = entryMap;
        this.forceRefresh = forceRefresh;
        this.callback = callback;
        this.index = index;
    }

    public static Consumer create(final DownloadTaskCancelable session,
                                       final SkuDataForProtocol request,
                                       final DownloadComponent component,
                                       final Map skuMap,
                                       final AtomicInteger counter,
                                       final Map entryMap,
                                       final boolean forceRefresh, final DownloadSkusCallback callback, final int index) {
        return new SkuListConsumer4(session, request, component, skuMap, counter, entryMap, forceRefresh, callback, index);
    }

    @Override
    public void accept(final Object skuMetadataList) {
        // Request comes before component here, the reverse of SkuErrorFunction, so copying
        // arguments between the two needs care.
        SkuHandler.access$9600(session, request, component, skuMap, counter, entryMap, forceRefresh, callback, index, (List) skuMetadataList);
    }
}
