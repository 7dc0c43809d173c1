/*
 * RxJava error Consumer that bridges errors into a Guava SettableFuture by handing that future and
 * each Throwable to MakeupCamInternal.failFuture.
 */
package com.renvivel.mcsdk;

import com.google.common.util.concurrent.SettableFuture;

import io.reactivex.functions.Consumer;

final class ErrorConsumerT implements Consumer {
    private final SettableFuture future;

    private ErrorConsumerT(SettableFuture future) {
        this.future = future;
    }

    public static Consumer create(SettableFuture future) {
        return new ErrorConsumerT(future);
    }

    @Override
    public void accept(Object throwable) {
        // The same future receives every error this consumer sees.
        MakeupCamInternal.failFuture(future, (Throwable) throwable);
    }
}
