package com.renvivel.mcsdk;

import io.reactivex.b.f;

/**
 * Error path paired with CallbackResultConsumer; the received value must be a Throwable for
 * MakeupCamInternal.notifyCallbackError.
 */
final class CallbackErrorConsumer implements f {
    private final MakeupCam.Callback callback;

    private CallbackErrorConsumer(MakeupCam.Callback callback) {
        this.callback = callback;
    }

    public static f create(MakeupCam.Callback callback) {
        return new CallbackErrorConsumer(callback);
    }

    @Override
    public void a(Object error) {
        MakeupCamInternal.notifyCallbackError(callback, (Throwable) error);
    }
}
