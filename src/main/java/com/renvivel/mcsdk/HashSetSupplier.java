/*
 * Shared Callable that returns a new empty HashSet on each call, for use as the starting container
 * of collect-style operators.
 */
package com.renvivel.mcsdk;

import java.util.HashSet;
import java.util.concurrent.Callable;

/*package*/ final class HashSetSupplier implements Callable {
    private static final HashSetSupplier instance;

    static {
        instance = new HashSetSupplier();
    }

    private HashSetSupplier() {
    }

    public static Callable getInstance() {
        return instance;
    }

    @Override
    public Object call() {
        // A new set for each call keeps one subscription's entries out of another's.
        return new HashSet<>();
    }
}
