/*
 * An RxJava Function that passes each incoming collection, together with one fixed request
 * builder, to SkuManager.loadCollection.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import io.reactivex.functions.Function;

import java.util.Collection;

final class CollectionLoader implements Function {
    private final SkuQuery.SkuRequest.SkuRequestBuilder request;

    private CollectionLoader(SkuQuery.SkuRequest.SkuRequestBuilder request) {
        this.request = request;
    }

    public static Function create(SkuQuery.SkuRequest.SkuRequestBuilder request) {
        return new CollectionLoader(request);
    }

    /**
     * The input must be a Collection; any other type fails the cast with ClassCastException, which
     * RxJava reports downstream as an error.
     */
    @Override
    public Object apply(Object o) {
        return SkuManager.loadCollection(
                request,
                (Collection) o
        );
    }
}
