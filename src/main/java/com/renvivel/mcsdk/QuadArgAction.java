package com.renvivel.mcsdk;

import com.google.common.util.concurrent.q;
import com.google.common.util.concurrent.r;
import com.google.common.util.concurrent.t;

import io.reactivex.b.a_2;

/**
 * Captures a MakeupCamInternal and three more arguments so that a() can later pass them, in
 * constructor order, to MakeupCamInternal.applyAfterFutures.
 */
final class QuadArgAction implements a_2 {
    private final MakeupCamInternal internal;
    private final r firstFuture;
    private final t secondFuture;
    private final q thirdFuture;

    private QuadArgAction(MakeupCamInternal internal, r firstFuture, t secondFuture, q thirdFuture) {
        this.internal = internal;
        this.firstFuture = firstFuture;
        this.secondFuture = secondFuture;
        this.thirdFuture = thirdFuture;
    }

    public static a_2 create(MakeupCamInternal internal, r firstFuture, t secondFuture, q thirdFuture) {
        return new QuadArgAction(internal, firstFuture, secondFuture, thirdFuture);
    }

    /**
     * Nothing runs at construction; all the work happens each time a() is called.
     */
    @Override
    public void a() {
        MakeupCamInternal.applyAfterFutures(internal, firstFuture, secondFuture, thirdFuture);
    }
}
