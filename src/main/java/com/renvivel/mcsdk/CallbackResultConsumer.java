/*
 * RxJava Consumer that forwards each ApplyEffectCtrl.ApplyResult to a bound MakeupCam.Callback
 * through MakeupCamInternal.notifyCallbackSuccess.
 */
package com.renvivel.mcsdk;

import com.pf.makeupcam.camera.ApplyEffectCtrl;

import io.reactivex.functions.Consumer;

final class CallbackResultConsumer implements Consumer {
    private final MakeupCam.Callback callback;

    private CallbackResultConsumer(MakeupCam.Callback callback) {
        this.callback = callback;
    }

    public static Consumer create(MakeupCam.Callback callback) {
        return new CallbackResultConsumer(callback);
    }

    @Override
    public void accept(Object result) {
        // This routes through notifyCallbackSuccess, not notifyEffectApplied as
        // CallbackSuccessConsumer does, so the two consumers are not interchangeable.
        MakeupCamInternal.notifyCallbackSuccess(callback, (ApplyEffectCtrl.ApplyResult) result);
    }
}
