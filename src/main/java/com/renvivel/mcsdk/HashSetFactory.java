/*
 * Single shared Callable that returns a new empty HashSet on every call, so no two calls share a
 * set.
 */
package com.renvivel.mcsdk;

import java.util.HashSet;
import java.util.concurrent.Callable;

final class HashSetFactory implements Callable {
    private static final HashSetFactory instance = new HashSetFactory();

    private HashSetFactory() {
    }

    public static Callable getInstance() {
        return instance;
    }

    @Override
    public Object call() {
        return new HashSet<>();
    }
}
