/*
 * A Guava Predicate, shared as one stateless instance, that tests each SkuInfo with
 * SkuManager.isValidInfo.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import com.google.common.base.Predicate;

final class SkuInfoValidator implements Predicate {
    private static final SkuInfoValidator INSTANCE = new SkuInfoValidator();

    private SkuInfoValidator() {

    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    /**
     * A non-SkuInfo element fails the cast instead of testing false.
     */
    @Override
    public boolean apply(Object o) {
        return SkuManager.isValidInfo((SkuInfo) o);
    }
}
