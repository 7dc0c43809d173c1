package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

/**
 * Works like CacheListFunction but takes a single SKUSetting and also carries a consumer. All five
 * values go to access$1600 in this order.
 */
final class CacheSkuFunction implements io.reactivex.b.g {
    private final MakeupCamInternal internal;
    private final int index;
    private final com.renvivel.mcsdk.CacheStrategy strategy;
    private final com.renvivel.mcsdk.internal.DownloadTaskCancelable helper;
    /**
     * Stored as given. This class never invokes it directly.
     */
    private final io.reactivex.b.f consumer;

    private CacheSkuFunction(final MakeupCamInternal internal, final int index, final CacheStrategy strategy, final DownloadTaskCancelable helper, final io.reactivex.b.f consumer) {
        this.internal = internal;
        this.index = index;
        this.strategy = strategy;
        this.helper = helper;
        this.consumer = consumer;
    }

    public static io.reactivex.b.g create(final MakeupCamInternal internal, final int index, final com.renvivel.mcsdk.CacheStrategy strategy, final com.renvivel.mcsdk.internal.DownloadTaskCancelable helper, final io.reactivex.b.f consumer) {
        return new CacheSkuFunction(internal, index, strategy, helper, consumer);
    }


    @Override
    public Object a(final Object t) {
        return MakeupCamInternal.access$1600(internal, index, strategy, helper, consumer, (SKUSetting) t);
    }
}
