package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.sku.SkuResult;

/**
 * Stateless shared instance. It extracts getResult() from each SkuResult, so a null result throws
 * NullPointerException.
 */
final class SkuValueFunction implements io.reactivex.functions.Function<SkuResult, Object>
{
    private static final SkuValueFunction INSTANCE = new SkuValueFunction();

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    private SkuValueFunction() {
    }

    @Override
    public Object apply(SkuResult skuResult) {
        return skuResult.getResult();
    }
}
