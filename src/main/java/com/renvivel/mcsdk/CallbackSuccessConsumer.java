/*
 * RxJava Consumer that hands each ApplyEffectCtrl.ApplyResult, together with a bound
 * MakeupCam.Callback, to MakeupCamInternal.notifyEffectApplied.
 */
package com.renvivel.mcsdk;

import com.pf.makeupcam.camera.ApplyEffectCtrl;

import io.reactivex.functions.Consumer;

final class CallbackSuccessConsumer implements Consumer {
    private final MakeupCam.Callback callback;

    private CallbackSuccessConsumer(MakeupCam.Callback callback) {
        this.callback = callback;
    }

    public static Consumer create(MakeupCam.Callback callback) {
        return new CallbackSuccessConsumer(callback);
    }

    @Override
    public void accept(Object result) {
        // This calls notifyEffectApplied; CallbackResultConsumer is the one that calls
        // notifyCallbackSuccess.
        MakeupCamInternal.notifyEffectApplied(callback, (ApplyEffectCtrl.ApplyResult) result);
    }
}
