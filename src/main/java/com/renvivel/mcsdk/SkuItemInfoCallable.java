/*
 * Defers SkuHandler.queryItemInfo(info) behind a Callable, so the query runs only when the
 * Callable is called, for example by Single.fromCallable.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

final class SkuItemInfoCallable implements Callable<Object> {

    private final SkuItemInfo info;

    private SkuItemInfoCallable(final SkuItemInfo info) {
        this.info = info;
    }

    public static Callable create(final SkuItemInfo info) {
        return new SkuItemInfoCallable(info);
    }

    @Override
    public Object call() {
        return SkuHandler.queryItemInfo(info);
    }
}
