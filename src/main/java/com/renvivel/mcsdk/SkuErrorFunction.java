/*
 * An RxJava Function that maps a Throwable to the result of SkuHandler.access$9800. It supplies
 * the eight values bound at creation: a download session, a DownloadComponent, a
 * SkuDataForProtocol request, two maps, a shared AtomicInteger, a DownloadSkusCallback and an
 * index. It takes the same values as SkuListConsumer4 except for the boolean flag, so both can be
 * built from one set of values.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.template.TemplateUtils.DownloadComponent;
import com.renvivel.mcsdk.SkuHandler.DownloadSkusCallback;
import com.renvivel.mcsdk.internal.DownloadTaskCancelable;
import io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class SkuErrorFunction implements Function {
    private final DownloadTaskCancelable session;

    private final DownloadComponent component;

    private final SkuDataForProtocol request;

    private final Map skuMap;

    /**
     * This is the caller's AtomicInteger, not a copy, so a change made while handling an error is
     * seen by every other object holding it.
     */
    private final AtomicInteger counter;

    private final Map entryMap;

    private final DownloadSkusCallback callback;

    private final int index;

    private SkuErrorFunction(final DownloadTaskCancelable session,
                             final DownloadComponent component,
                             final SkuDataForProtocol request,
                             final Map skuMap,
                             final AtomicInteger counter,
                             final Map entryMap, final DownloadSkusCallback callback, final int index) {
        this.session = session;
        this.component = component;
        this.request = request;
        this.skuMap = skuMap;
        this.counter = counter;
        this.entryMap = entryMap;
        this.callback = callback;
        this.index = index;
    }

    public static Function create(final DownloadTaskCancelable session,
                                               final DownloadComponent component,
                                               final SkuDataForProtocol request,
                                               final Map skuMap,
                                               final AtomicInteger counter,
                                               final Map entryMap,
                                               final DownloadSkusCallback callback, final int index) {
        // The factory's argument order matches the constructor: session, component and request
        // first, then the maps, counter, callback and index.
        return new SkuErrorFunction(session, component,request, skuMap, counter, entryMap, callback, index);
    }

    @Override
    public Object apply(final Object throwable) {
        // The Throwable is added last, after the eight bound values.
        return SkuHandler.access$9800(session, component, request, skuMap, counter ,entryMap, callback, index, (Throwable) throwable);
    }
}
