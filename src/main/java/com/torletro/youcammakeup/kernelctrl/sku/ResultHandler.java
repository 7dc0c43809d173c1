/*
 * An RxJava Function that hands each SkuManager.ResultWrapper from upstream, with the captured
 * manager, to SkuManager.handleResult.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import io.reactivex.functions.Function;

final class ResultHandler implements Function {
    private final SkuManager skuManager;

    private ResultHandler(SkuManager skuManager) {
        this.skuManager = skuManager;
    }

    public static Function create(SkuManager skuManager) {
        return new ResultHandler(skuManager);
    }

    /**
     * Inputs of any other type fail the cast and end the stream with an error.
     */
    @Override
    public Object apply(Object o) {
        return SkuManager.handleResult(skuManager, (SkuManager.ResultWrapper) o);
    }
}
