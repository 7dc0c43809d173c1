/*
 * RxJava Function that binds a MakeupCamInternal, an int index, a CacheStrategy, a
 * DownloadTaskCancelable and a further Consumer to a per-SKU step. Each item is cast to SKUSetting
 * and handed with all five to MakeupCamInternal.access$1600; that call's result replaces the item
 * downstream.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

final class CacheSkuFunction implements io.reactivex.functions.Function {
    private final MakeupCamInternal internal;
    private final int index;
    private final com.renvivel.mcsdk.CacheStrategy strategy;
    private final com.renvivel.mcsdk.internal.DownloadTaskCancelable helper;
    private final io.reactivex.functions.Consumer consumer;

    private CacheSkuFunction(final MakeupCamInternal internal, final int index, final CacheStrategy strategy, final DownloadTaskCancelable helper, final io.reactivex.functions.Consumer consumer) {
        this.internal = internal;
        this.index = index;
        this.strategy = strategy;
        this.helper = helper;
        this.consumer = consumer;
    }

    public static io.reactivex.functions.Function create(final MakeupCamInternal internal, final int index, final com.renvivel.mcsdk.CacheStrategy strategy, final com.renvivel.mcsdk.internal.DownloadTaskCancelable helper, final io.reactivex.functions.Consumer consumer) {
        return new CacheSkuFunction(internal, index, strategy, helper, consumer);
    }


    @Override
    public Object apply(final Object t) {
        // The SKUSetting goes last, after the fixed context; a non-SKUSetting item throws
        // ClassCastException here before access$1600 runs.
        return MakeupCamInternal.access$1600(internal, index, strategy, helper, consumer, (SKUSetting) t);
    }
}
