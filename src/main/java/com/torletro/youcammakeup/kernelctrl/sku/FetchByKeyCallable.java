/*
 * Defers SkuManager.fetchByKey for one fixed key until the Callable is invoked.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import java.util.concurrent.Callable;

final class FetchByKeyCallable implements Callable  {
    private final String key;

    private FetchByKeyCallable(String key) {
        this.key = key;
    }

    public static Callable create(String key) {
        return new FetchByKeyCallable(key);
    }

    /**
     * Each invocation repeats the lookup; no result is cached here.
     */
    @Override
    public Object call() {
        return SkuManager.fetchByKey(key);
    }
}
