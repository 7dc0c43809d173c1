/*
 * A Guava Function, shared as one stateless instance, that maps each SkuInfo through
 * SkuManager.guidOf.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.google.common.base.Function;

final class SkuInfoToGuid implements Function {
    private static final SkuInfoToGuid INSTANCE = new SkuInfoToGuid();

    private SkuInfoToGuid() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * A non-SkuInfo input fails the cast with ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return SkuManager.guidOf((SkuInfo) o);
    }
}
