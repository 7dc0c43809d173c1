/*
 * Callable that postpones SkuHandler.queryCachedSkus until call, with the enabled flag and key
 * fixed by create. Each call runs the query again with those same two values.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

final class SkuQueryCallable implements Callable<Object> {

    private final boolean enabled;
    private final String key;

    private SkuQueryCallable(final boolean enabled,
                             final String key) {
        this.enabled = enabled;
        this.key = key;
    }

    public static Callable create(final boolean enabled,
                                  final String key) {
        return new SkuQueryCallable(enabled, key);
    }

    @Override
    public Object call() {
        return SkuHandler.queryCachedSkus(enabled, key);
    }
}
