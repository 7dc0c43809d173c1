/*
 * Shared Callable that returns a new empty HashMap on each call, for use as the initial container
 * of collect-style operators.
 */
package com.renvivel.mcsdk;

import java.util.HashMap;
import java.util.concurrent.Callable;

/*package*/ final class HashMapSupplier implements Callable {

    private static final HashMapSupplier instance;

    static {
        instance = new HashMapSupplier();
    }

    private HashMapSupplier() {
    }

    public static Callable getInstance() {
        return instance;
    }

    @Override
    public Object call() {
        // A fresh map for each call stops separate subscriptions from writing into one shared
        // container.
        return new HashMap<>();
    }
}
