/*
 * An RxJava Function that passes each SkuResult from upstream, with the captured manager, to
 * SkuManager.unwrap.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import io.reactivex.functions.Function;

final class ResultUnwrapper implements Function {
    private final SkuManager skuManager;

    private ResultUnwrapper(SkuManager skuManager) {
        this.skuManager = skuManager;
    }

    public static Function create(SkuManager skuManager) {
        return new ResultUnwrapper(skuManager);
    }

    /**
     * The raw SkuResult cast accepts any type argument; the generic type is not checked at
     * runtime.
     */
    @Override
    public Object apply(Object o) {
        return SkuManager.unwrap(
                skuManager,
                (SkuResult) o
        );
    }
}
