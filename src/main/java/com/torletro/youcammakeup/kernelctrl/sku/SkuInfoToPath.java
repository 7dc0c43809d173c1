/*
 * A Guava Function, shared as one stateless instance, that maps each SkuInfo through
 * SkuManager.pathOf.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.google.common.base.Function;

final class SkuInfoToPath implements Function {
    private static final SkuInfoToPath INSTANCE = new SkuInfoToPath();

    private SkuInfoToPath() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * A non-SkuInfo input fails the cast with ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return SkuManager.pathOf((SkuInfo) o);
    }
}
