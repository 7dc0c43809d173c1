/*
 * Callable that defers ContentPreloader.loadString on a string fixed at creation until call runs.
 */
package com.renvivel.mcsdk;

import java.util.concurrent.Callable;

/*package*/ final class StringLoadTask implements Callable {
    private final String value;

    private StringLoadTask(final String s) {
        value = s;
    }

    public static Callable create(final String s) {
        return new StringLoadTask(s);
    }

    @Override
    public Object call() {
        // Each call repeats the load with the same string.
        return ContentPreloader.loadString(value);
    }
}
