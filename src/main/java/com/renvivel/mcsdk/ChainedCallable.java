/*
 * Callable that defers ContentPreloader.lookupLookInfo until it is invoked, passing it another
 * Callable and a key fixed at creation, so each call repeats the lookup with the same pair.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

/*package*/ final class ChainedCallable implements Callable {
    private final Callable callable;
    private final String key;

    private ChainedCallable(final Callable callable, final String key) {
        this.callable = callable;
        this.key = key;
    }

    public static Callable create(final Callable callable, final String key) {
        return new ChainedCallable(callable, key);
    }

    @Override
    public Object call() throws Exception {
        // Declared to throw Exception so any checked exception from lookupLookInfo reaches the
        // caller unchanged.
        return ContentPreloader.lookupLookInfo(callable, key);
    }
}
