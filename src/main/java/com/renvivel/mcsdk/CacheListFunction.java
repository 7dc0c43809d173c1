/*
 * RxJava Function that carries the context for one caching step: a MakeupCamInternal, an int
 * index, a CacheStrategy and a DownloadTaskCancelable. Each incoming item is cast to a raw List
 * and passed with all four to MakeupCamInternal.access$1500, whose return value becomes the mapped
 * item.
 */
package com.renvivel.mcsdk;

import java.util.List;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

final class CacheListFunction implements io.reactivex.functions.Function {
    private final MakeupCamInternal internal;
    private final int index;
    /**
     * All four fields are fixed at creation, so every list this instance sees is handled with the
     * same index, strategy and helper.
     */
    private final com.renvivel.mcsdk.CacheStrategy strategy;
    private final DownloadTaskCancelable helper;

    private CacheListFunction(final MakeupCamInternal internal, final int index, final CacheStrategy strategy, final DownloadTaskCancelable helper) {
        this.internal = internal;
        this.index = index;
        this.strategy = strategy;
        this.helper = helper;
    }

    public static io.reactivex.functions.Function create(final MakeupCamInternal internal, final int index, final com.renvivel.mcsdk.CacheStrategy strategy, final DownloadTaskCancelable helper) {
        return new CacheListFunction(internal, index, strategy, helper);
    }


    @Override
    public Object apply(final Object t) {
        return MakeupCamInternal.access$1500(internal, index, strategy, helper, (List) t);
    }
}
