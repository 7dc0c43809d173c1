/*
 * Maps an Iterable emitted in an RxJava stream to the result of
 * ApplyEffectUtility.processSkuIterable, using the cancelable request and key captured at
 * creation. The Iterable's element type is not checked here.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Function;

final class IterableMapper implements Function {
    private final DownloadTaskCancelable request;
    private final String key;

    private IterableMapper(DownloadTaskCancelable request, String key) {
        this.request = request;
        this.key = key;
    }

    public static Function create(DownloadTaskCancelable request, String key) {
        return new IterableMapper(request, key);
    }

    @Override
    public Object apply(Object optionals) {
        return ApplyEffectUtility.processSkuIterable(request, key, (Iterable) optionals);
    }
}
