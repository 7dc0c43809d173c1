package com.renvivel.mcsdk;

import com.google.common.util.concurrent.t;

import io.reactivex.b.f;

/**
 * Hands each received value to MakeupCamInternal.failFuture with the captured future; a
 * non-Throwable value throws ClassCastException.
 */
final class ErrorConsumerT implements f {
    private final t future;

    private ErrorConsumerT(t future) {
        this.future = future;
    }

    public static f create(t future) {
        return new ErrorConsumerT(future);
    }

    @Override
    public void a(Object throwable) {
        MakeupCamInternal.failFuture(future, (Throwable) throwable);
    }
}
