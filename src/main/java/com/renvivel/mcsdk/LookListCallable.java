/*
 * A Callable holding a list reference; each call() passes that list to LookHandler.loadLookList
 * and returns the result.
 */
package com.renvivel.mcsdk;

import java.util.List;
import java.util.concurrent.Callable;

final class LookListCallable implements Callable {
    private final List list;

    private LookListCallable(List list) {
        this.list = list;
    }

    public static Callable get(List list) {
        return new LookListCallable(list);
    }

    @Override
    public Object call() {
        return LookHandler.loadLookList(this.list);
    }
}
