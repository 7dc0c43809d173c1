package com.renvivel.mcsdk;

import com.pf.makeupcam.camera.ApplyEffectCtrl;

import io.reactivex.b.f;

/**
 * Differs from CallbackResultConsumer only in its target: results go to
 * MakeupCamInternal.notifyEffectApplied instead of notifyCallbackSuccess.
 */
final class CallbackSuccessConsumer implements f {
    private final MakeupCam.Callback callback;

    private CallbackSuccessConsumer(MakeupCam.Callback callback) {
        this.callback = callback;
    }

    public static f create(MakeupCam.Callback callback) {
        return new CallbackSuccessConsumer(callback);
    }

    @Override
    public void a(Object result) {
        MakeupCamInternal.notifyEffectApplied(callback, (ApplyEffectCtrl.ApplyResult) result);
    }
}
