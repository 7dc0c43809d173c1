/*
 * An RxJava Function that maps a SkuListResponse through SkuHandler.access$3400, together with the
 * captured SKU id string and cancelable.
 */
package com.renvivel.mcsdk;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

final class TaskResultFunction7 implements io.reactivex.functions.Function {
    private final String skuId;
    private final DownloadTaskCancelable cancelable;

    private TaskResultFunction7(String skuId, DownloadTaskCancelable cancelable) {
        this.skuId = skuId;
        this.cancelable = cancelable;
    }

    public static io.reactivex.functions.Function create(String skuId, DownloadTaskCancelable cancelable) {
        return new TaskResultFunction7(skuId, cancelable);
    }

    @Override
    public Object apply(Object object) {
        // Any input that is not a SkuListResponse fails the cast with ClassCastException, which
        // RxJava's map operator turns into an error signal.
        return SkuHandler.access$3400(skuId, cancelable, (com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus.SkuListResponse) object);
    }
}
