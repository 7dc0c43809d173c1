/*
 * A single shared, stateless Callable; each call() runs LookHandler.loadDefaultLookList at that
 * moment and returns its result unchanged.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

final class DefaultLookListCallable implements Callable {
    private static final DefaultLookListCallable INSTANCE = new DefaultLookListCallable();

    private DefaultLookListCallable() {
    }

    public static Callable getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call() {
        return LookHandler.loadDefaultLookList();
    }
}
