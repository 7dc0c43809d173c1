package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.sku.SkuResult;

/**
 * Stateless singleton. Each item must be a SkuResult and is passed to SkuHandler.access$300.
 */
final class SkuResultFunction implements io.reactivex.functions.Function {
    private static final SkuResultFunction INSTANCE = new SkuResultFunction();

    private SkuResultFunction() {
    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object result) throws Exception {
        return SkuHandler.access$300((SkuResult) result);
    }
}
