/*
 * Keeps a SKU list and, when call() runs, returns SkuHandler.access$16400 of it, so the work waits
 * until the Callable is invoked.
 */
package com.renvivel.mcsdk;

import java.util.List;
import java.util.concurrent.Callable;

final class SkuListCallable2 implements Callable {
    private final List skuList;

    private SkuListCallable2(List skuList) {
        this.skuList = skuList;
    }

    public static Callable create(List skuList) {
        return new SkuListCallable2(skuList);
    }

    @Override
    public Object call() {
        return SkuHandler.access$16400(skuList);
    }
}
