/*
 * Stateless RxJava Function that casts each item to SkuResult and returns SkuHandler.access$12000
 * applied to it, shared through one instance.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.kernelctrl.sku.SkuResult;

import io.reactivex.functions.Function;

final class SkuItemResultMapper implements Function {
    private static final SkuItemResultMapper INSTANCE = new SkuItemResultMapper();

    private SkuItemResultMapper() {}

    static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object r) {
        return SkuHandler.access$12000((SkuResult) r);
    }
}
