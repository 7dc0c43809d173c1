/*
 * Callable that wraps a ListenableFutureTask so a caller can obtain
 * MakeupCamInternal.getFutureResult for it. Nothing is read until call() runs.
 */
package com.renvivel.mcsdk;

import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.concurrent.Callable;

final class FutureCallable implements Callable {
    /**
     * Stored by reference and shared with whoever created this wrapper.
     */
    private final ListenableFutureTask future;

    private FutureCallable(ListenableFutureTask future) {
        this.future = future;
    }

    public static Callable create(ListenableFutureTask future) {
        return new FutureCallable(future);
    }

    @Override
    public Object call() {
        return MakeupCamInternal.getFutureResult(future);
    }
}
