/*
 * A Guava Predicate, shared as one instance, that keeps or drops each SkuInfo according to
 * SkuManager.passesFilter.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.google.common.base.Predicate;

final class SkuInfoFilter implements Predicate {
    private static final SkuInfoFilter INSTANCE = new SkuInfoFilter();

    private SkuInfoFilter() {

    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    /**
     * A non-SkuInfo element fails the cast rather than being dropped.
     */
    @Override
    public boolean apply(Object o) {
        return SkuManager.passesFilter((SkuInfo) o);
    }
}
