/*
 * Defers ApplyEffectUtility.access$1200 for one SKU id, its DownloadAndApplyCallback and a
 * DownloadTaskCancelable until call() runs, and returns the helper's result as it is.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

final class DownloadAndApplyTask implements Callable
{
    private final String skuId;
    private final MakeupCam.DownloadAndApplyCallback callback;
    private final DownloadTaskCancelable context;

    private DownloadAndApplyTask(String skuId, MakeupCam.DownloadAndApplyCallback callback, DownloadTaskCancelable context)
    {
        this.skuId = skuId;
        this.callback = callback;
        this.context = context;
    }

    public static Callable create(String skuId, MakeupCam.DownloadAndApplyCallback callback, DownloadTaskCancelable context)
    {
        return new DownloadAndApplyTask(skuId, callback, context);
    }

    @Override
    public Object call()
    {
        // No result is remembered, so invoking call() twice runs the helper twice with the same
        // three values.
        return ApplyEffectUtility.access$1200(skuId, callback, context);
    }
}
