/*
 * Packages a SKU id, a DownloadAndApplyCallback and a DownloadTaskCancelable so that
 * ApplyEffectUtility.access$1100 runs with them only when call() is invoked, returning its result.
 * It differs from DownloadAndApplyTask only in calling access$1100 instead of access$1200.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

final class DownloadAndApplyCallable implements Callable
{
    private final String skuId;
    private final MakeupCam.DownloadAndApplyCallback callback;
    private final DownloadTaskCancelable context;

    private DownloadAndApplyCallable(String skuId, MakeupCam.DownloadAndApplyCallback callback,
            DownloadTaskCancelable context)
    {
        this.skuId = skuId;
        this.callback = callback;
        this.context = context;
    }

    public static Callable create(
            String skuId, MakeupCam.DownloadAndApplyCallback callback, DownloadTaskCancelable context)
    {
        return new DownloadAndApplyCallable(skuId, callback, context);
    }

    @Override
    public Object call()
    {
        // Nothing is cached, so each call() runs the helper again with the same three values.
        return ApplyEffectUtility.access$1100(skuId, callback, context);
    }
}
