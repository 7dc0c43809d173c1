/*
 * A Guava Function, shared as one stateless instance, that maps each SkuInfo through
 * SkuManager.statusOf.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.google.common.base.Function;

final class SkuInfoToStatus implements Function {
    private static final SkuInfoToStatus INSTANCE = new SkuInfoToStatus();

    private SkuInfoToStatus() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * A non-SkuInfo input fails the cast with ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return SkuManager.statusOf((SkuInfo) o);
    }
}
