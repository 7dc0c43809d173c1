/*
 * Turns the result of a clear-effect future into MakeupCam.Callback calls: a completed future
 * yields onSuccess, and a failure is logged under the MakeupCamInternal tag and reported as
 * ErrorCode.OTHER.
 */
package com.renvivel.mcsdk;

import com.pf.common.guava.AbstractFutureCallback;
import com.pf.common.utility.Log;
import com.pf.makeupcam.camera.ApplyEffectCtrl;

/**
 * Reports the outcome of clearing an effect to the callback. The Configuration itself is ignored.
 */
class ClearEffectCallback extends AbstractFutureCallback<ApplyEffectCtrl.Configuration> {
    ////////////////////////////////     Reference     ////////////////////////////////
    final MakeupCamInternal internal;
    final MakeupCam.Callback callback;


    ////////////////////////////////     Constructor     ////////////////////////////////
    ClearEffectCallback(final MakeupCamInternal internal, final MakeupCam.Callback callback) {
        this.internal = internal;
        this.callback = callback;
    }


    ////////////////////////////////     Override     ////////////////////////////////
    @Override
    public void onSuccess(final ApplyEffectCtrl.Configuration result) {
        callback.onSuccess();
    }

    @Override
    public void onFailure(final Throwable t) {
        // The Throwable survives only in this log line, since the callback receives a fixed code
        // and cannot tell failure causes apart.
        Log.e("MakeupCamInternal", "clearEffect::failed", t);
        callback.onFailure(ErrorCode.OTHER);
    }
}
