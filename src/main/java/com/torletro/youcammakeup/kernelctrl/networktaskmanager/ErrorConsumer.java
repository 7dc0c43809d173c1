/*
 * Passes a stream error, together with the captured SettableFuture, to SdkInitHandler.handleError.
 */
package com.torletro.youcammakeup.kernelctrl.networktaskmanager;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
    private final com.google.common.util.concurrent.SettableFuture future;

    private ErrorConsumer(com.google.common.util.concurrent.SettableFuture future) {
        this.future = future;
    }

    public static Consumer create(com.google.common.util.concurrent.SettableFuture future) {
        return new ErrorConsumer(future);
    }

    @Override
    public void accept(Object error) {
        // The error is cast to Throwable; the future is the same instance that was given to
        // create.
        SdkInitHandler.handleError(this.future, (Throwable) error);
    }
}
