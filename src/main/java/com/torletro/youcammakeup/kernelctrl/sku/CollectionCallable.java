/*
 * Defers SkuManager.collectionCall behind the Callable interface, binding the manager, the
 * collection and the flag at creation so the work runs only when call() is invoked.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import java.util.Collection;
import java.util.concurrent.Callable;

final class CollectionCallable implements Callable {
    private final SkuManager skuManager;
    private final Collection collection;
    private final boolean flag;

    private CollectionCallable(
            SkuManager skuManager,
            Collection collection,
            boolean flag
    ) {
        this.skuManager = skuManager;
        this.collection = collection;
        this.flag = flag;
    }

    public static Callable create(
            SkuManager skuManager,
            Collection collection,
            boolean flag
    ) {
        return new CollectionCallable(skuManager, collection, flag);
    }

    /**
     * The flag is passed through unchanged, and each invocation repeats the call with the same
     * captured arguments.
     */
    @Override
    public Object call() {
        return SkuManager.collectionCall(skuManager, collection, flag);
    }
}
