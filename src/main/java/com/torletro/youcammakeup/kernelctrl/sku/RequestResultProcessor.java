/*
 * An RxJava Function that passes each SkuStatusResponse from upstream, with a fixed manager and
 * RequestKey, to SkuManager.processRequestResult.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.torletro.youcammakeup.kernelctrl.networkmanager.response.SkuStatusResponse;

import io.reactivex.functions.Function;

final class RequestResultProcessor implements Function {
    private final SkuManager skuManager;
    private final SkuManager.RequestKey key;

    private RequestResultProcessor(SkuManager skuManager, SkuManager.RequestKey key) {
        this.skuManager = skuManager;
        this.key = key;
    }

    public static Function create(SkuManager skuManager, SkuManager.RequestKey key) {
        return new RequestResultProcessor(skuManager, key);
    }

    /**
     * Every response this function sees is processed under the same key captured at creation; a
     * non-SkuStatusResponse input fails the cast with ClassCastException, which RxJava turns into
     * an error signal.
     */
    @Override
    public Object apply(Object o) {
        return SkuManager.processRequestResult(
                skuManager,
                key,
                (SkuStatusResponse) o
        );
    }
}
