/*
 * Passes the outcome of a buffer-based picture capture future to a MakeupCam.PictureCallback: on
 * success the PictureResult's two images go to onPictureTaken, and on failure the error is logged
 * and handed to the callback unchanged.
 */
package com.renvivel.mcsdk;

import com.pf.common.guava.AbstractFutureCallback;
import com.pf.common.utility.Log;
import com.pf.makeupcam.camera.LiveMakeupCtrl;

class TakePictureByBufferCallback extends AbstractFutureCallback<LiveMakeupCtrl.PictureResult> {
    ////////////////////////////////     Reference     ////////////////////////////////
    final MakeupCamInternal internal;
    final MakeupCam.PictureCallback callback;


    ////////////////////////////////     Constructor     ////////////////////////////////
    TakePictureByBufferCallback(final MakeupCamInternal internal, final MakeupCam.PictureCallback callback) {
        this.internal = internal;
        this.callback = callback;
    }


    ////////////////////////////////     Override     ////////////////////////////////
    @Override
    public void onSuccess(final LiveMakeupCtrl.PictureResult r) {
        // firstImage and secondImage are passed in that order with no null check, so an absent
        // image reaches the callback as null.
        callback.onPictureTaken(r.firstImage, r.secondImage);
    }

    @Override
    public void onFailure(final Throwable t) {
        Log.e("MakeupCamInternal", "takePictureByBuffer failed", t);
        callback.onFailure(t);
    }
}
