/*
 * RxJava Function that maps each sku id string to the result of SkuHandler.access$15500 for the
 * download task captured at creation; a non-String input throws ClassCastException.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

import io.reactivex.functions.Function;

final class SkuIdMapper implements Function {
    private final DownloadTaskCancelable task;

    private SkuIdMapper(DownloadTaskCancelable task) {
        this.task = task;
    }

    static Function create(final DownloadTaskCancelable task) {
        return new SkuIdMapper(task);
    }

    @Override
    public Object apply(Object skuId) {
        return SkuHandler.access$15500(task, (String) skuId);
    }
}
