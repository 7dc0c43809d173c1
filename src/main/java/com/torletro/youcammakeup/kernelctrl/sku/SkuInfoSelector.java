/*
 * A Guava Function, shared as one stateless instance, that maps each SkuInfo through
 * SkuManager.selectInfo.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.google.common.base.Function;

final class SkuInfoSelector implements Function {
    private static final SkuInfoSelector INSTANCE = new SkuInfoSelector();

    private SkuInfoSelector() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * A non-SkuInfo input fails the cast with ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return SkuManager.selectInfo((SkuInfo) o);
    }
}
