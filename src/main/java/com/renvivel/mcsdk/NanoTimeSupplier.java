/*
 * Single shared Callable that returns the current System.nanoTime reading, boxed as a Long, on
 * each call.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

final class NanoTimeSupplier implements Callable {
    private static final NanoTimeSupplier instance = new NanoTimeSupplier();

    private NanoTimeSupplier() {
    }

    public static Callable getInstance() {
        return instance;
    }

    @Override
    public Object call() {
        return System.nanoTime();
    }
}
