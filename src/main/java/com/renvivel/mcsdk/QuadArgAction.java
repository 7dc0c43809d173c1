package com.renvivel.mcsdk;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.SettableFuture;

import io.reactivex.functions.Action;

/**
 * Captures a MakeupCamInternal and three more arguments so that run() can later pass them, in
 * constructor order, to MakeupCamInternal.applyAfterFutures.
 */
final class QuadArgAction implements Action {
    private final MakeupCamInternal internal;
    private final ListenableFutureTask firstFuture;
    private final SettableFuture secondFuture;
    private final ListenableFuture thirdFuture;

    private QuadArgAction(MakeupCamInternal internal, ListenableFutureTask firstFuture, SettableFuture secondFuture, ListenableFuture thirdFuture) {
        this.internal = internal;
        this.firstFuture = firstFuture;
        this.secondFuture = secondFuture;
        this.thirdFuture = thirdFuture;
    }

    public static Action create(MakeupCamInternal internal, ListenableFutureTask firstFuture, SettableFuture secondFuture, ListenableFuture thirdFuture) {
        return new QuadArgAction(internal, firstFuture, secondFuture, thirdFuture);
    }

    /**
     * Nothing runs at construction; all the work happens each time run() is called.
     */
    @Override
    public void run() {
        MakeupCamInternal.applyAfterFutures(internal, firstFuture, secondFuture, thirdFuture);
    }
}
