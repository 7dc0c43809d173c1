/*
 * Callable that returns SkuQuery.access$100 for the SkuQuery fixed at creation each time it is
 * called, so that work runs wherever the Callable is scheduled.
 */
package com.torletro.youcammakeup.kernelctrl.sku;

import java.util.concurrent.Callable;

final class ManagerCallable implements Callable {
    private final SkuQuery manager;

    private ManagerCallable(SkuQuery manager) {
        this.manager = manager;
    }

    public static Callable create(SkuQuery manager) {
        return new ManagerCallable(manager);
    }

    @Override
    public Object call() {
        return SkuQuery.access$100(this.manager);
    }
}
