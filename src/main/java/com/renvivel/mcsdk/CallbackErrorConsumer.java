/*
 * RxJava error Consumer that reports each Throwable to a bound MakeupCam.Callback through
 * MakeupCamInternal.notifyCallbackError.
 */
package com.renvivel.mcsdk;

import io.reactivex.functions.Consumer;

final class CallbackErrorConsumer implements Consumer {
    private final MakeupCam.Callback callback;

    private CallbackErrorConsumer(MakeupCam.Callback callback) {
        this.callback = callback;
    }

    public static Consumer create(MakeupCam.Callback callback) {
        return new CallbackErrorConsumer(callback);
    }

    @Override
    public void accept(Object error) {
        // The cast throws ClassCastException if the stream delivers a value that is not a
        // Throwable.
        MakeupCamInternal.notifyCallbackError(callback, (Throwable) error);
    }
}
