/*
 * RxJava Function that binds five values at creation: the SkuManager, the SDK
 * DownloadTaskCancelable, an update flag, a RequestKey and a Consumer. For each emitted SkuResult
 * it returns what SkuManager.access$1500 produces from all six. Holding them in fields lets a
 * stream stage make that call with only the SkuResult in hand.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.renvivel.mcsdk.internal.DownloadTaskCancelable;

final class ParseResultFunction implements io.reactivex.functions.Function {
    private final SkuManager manager;
    private final DownloadTaskCancelable sdkRequest;
    /**
     * Passed through unchanged; its effect is decided inside SkuManager.access$1500.
     */
    private final boolean isUpdate;
    private final SkuManager.RequestKey listener;
    private final io.reactivex.functions.Consumer consumer;

    private ParseResultFunction(
            SkuManager manager,
            DownloadTaskCancelable sdkRequest,
            boolean isUpdate,
            SkuManager.RequestKey listener,
            io.reactivex.functions.Consumer consumer) {
        this.manager = manager;
        this.sdkRequest = sdkRequest;
        this.isUpdate = isUpdate;
        this.listener = listener;
        this.consumer = consumer;
    }

    public static io.reactivex.functions.Function create(
            SkuManager manager,
            DownloadTaskCancelable sdkRequest,
            boolean isUpdate,
            SkuManager.RequestKey listener,
            io.reactivex.functions.Consumer consumer) {
        return new ParseResultFunction(manager, sdkRequest, isUpdate, listener, consumer);
    }

    @Override
    public Object apply(Object obj) {
        // The emitted value must be a SkuResult; anything else throws ClassCastException before
        // the call is made.
        return SkuManager.access$1500(
                this.manager,
                this.sdkRequest,
                this.isUpdate,
                this.listener,
                this.consumer,
                (SkuResult) obj);
    }
}
