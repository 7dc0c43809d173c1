package com.renvivel.mcsdk;

import com.google.common.util.concurrent.r;

import java.util.concurrent.Callable;

/**
 * The captured value is read through MakeupCamInternal.getFutureResult only when call() runs, not
 * at construction.
 */
final class FutureCallable implements Callable {
    private final r future;

    private FutureCallable(r future) {
        this.future = future;
    }

    public static Callable create(r future) {
        return new FutureCallable(future);
    }

    @Override
    public Object call() {
        return MakeupCamInternal.getFutureResult(future);
    }
}
