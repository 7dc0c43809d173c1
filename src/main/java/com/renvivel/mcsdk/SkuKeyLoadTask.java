/*
 * Callable that defers ContentPreloader.loadSkuKey with a string fixed at creation until call
 * runs.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

/*package*/ final class SkuKeyLoadTask implements Callable {

    private final String key;

    private SkuKeyLoadTask(final String v) {
        key = v;
    }

    public static Callable create(final String s) {
        return new SkuKeyLoadTask(s);
    }

    @Override
    public Object call() {
        // The key is captured once, so repeated calls load the same key.
        return ContentPreloader.loadSkuKey(key);
    }
}
