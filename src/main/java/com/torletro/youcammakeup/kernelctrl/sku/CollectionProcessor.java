/*
 * An RxJava Function that hands each incoming collection, with the captured SkuManager, to
 * SkuManager.processCollection.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import io.reactivex.functions.Function;

import java.util.Collection;

final class CollectionProcessor implements Function {
    private final SkuManager skuManager;

    private CollectionProcessor(SkuManager skuManager) {
        this.skuManager = skuManager;
    }

    public static Function create(SkuManager skuManager) {
        return new CollectionProcessor(skuManager);
    }

    /**
     * A non-Collection input fails the cast and surfaces as a stream error.
     */
    @Override
    public Object apply(Object o) {
        return SkuManager.processCollection(skuManager, (Collection) o);
    }
}
