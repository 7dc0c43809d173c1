/*
 * A Guava Function, shared as one stateless instance, that hands each SkuInfo to
 * SkuManager.infoProcess.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.google.common.base.Function;

final class SkuInfoProcessor implements Function {
    private static final SkuInfoProcessor INSTANCE = new SkuInfoProcessor();

    private SkuInfoProcessor() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * A non-SkuInfo input fails the cast with ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return SkuManager.infoProcess((SkuInfo) o);
    }
}
