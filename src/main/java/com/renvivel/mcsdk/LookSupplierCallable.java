/*
 * A single shared Callable whose call() returns whatever LookHandler.supplyLooks produces at the
 * moment it is invoked.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

final class LookSupplierCallable implements Callable {
    private static final LookSupplierCallable INSTANCE = new LookSupplierCallable();

    private LookSupplierCallable() {
    }

    public static Callable getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call() {
        return LookHandler.supplyLooks();
    }
}
