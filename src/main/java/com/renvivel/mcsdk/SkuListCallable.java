/*
 * Callable that defers SkuHandler.querySkuList on the captured SKU list until call, so a stream
 * can run the query on its own scheduler.
 */
package com.renvivel.mcsdk;

import java.util.List;
import java.util.concurrent.Callable;

final class SkuListCallable implements Callable<Object> {

    private final List skus;

    private SkuListCallable(final List skus) {
        this.skus = skus;
    }

    public static Callable create(final List skus) {
        return new SkuListCallable(skus);
    }

    @Override
    public Object call() {
        return SkuHandler.querySkuList(skus);
    }
}
