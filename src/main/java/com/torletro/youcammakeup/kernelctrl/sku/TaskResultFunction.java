/*
 * RxJava Function that maps each SkuListResponse through SkuFetchHelper.access$1300 together with
 * the CancelableRequest captured at creation, so one request owner is applied to every response
 * the stream emits.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.kernelctrl.networktaskmanager.skus.SkuListResponse;

final class TaskResultFunction implements io.reactivex.functions.Function {
    private final CancelableRequest owner;

    private TaskResultFunction(CancelableRequest owner) {
        this.owner = owner;
    }

    public static io.reactivex.functions.Function create(CancelableRequest owner) {
        return new TaskResultFunction(owner);
    }

    @Override
    public Object apply(Object obj) {
        return SkuFetchHelper.access$1300(this.owner, (SkuListResponse) obj);
    }
}
