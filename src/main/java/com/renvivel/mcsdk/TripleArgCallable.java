/*
 * Callable that binds an instance and two futures; call() passes all three to
 * MakeupCamInternal.waitForFutures and returns its result. Construction does nothing else, so that
 * call happens only on the thread that runs call().
 */
package com.renvivel.mcsdk;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.concurrent.Callable;

final class TripleArgCallable implements Callable {
    private final MakeupCamInternal internal;
    private final ListenableFutureTask firstFuture;
    /**
     * The first future must be a ListenableFutureTask, while the second may be any
     * ListenableFuture; their order is fixed.
     */
    private final ListenableFuture secondFuture;

    private TripleArgCallable(MakeupCamInternal internal, ListenableFutureTask firstFuture, ListenableFuture secondFuture) {
        this.internal = internal;
        this.firstFuture = firstFuture;
        this.secondFuture = secondFuture;
    }

    public static Callable create(MakeupCamInternal internal, ListenableFutureTask firstFuture, ListenableFuture secondFuture) {
        return new TripleArgCallable(internal, firstFuture, secondFuture);
    }

    @Override
    public Object call() {
        return MakeupCamInternal.waitForFutures(internal, firstFuture, secondFuture);
    }
}
