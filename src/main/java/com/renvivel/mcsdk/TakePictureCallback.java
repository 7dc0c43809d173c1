/*
 * Routes a picture capture future's outcome to a MakeupCam.PictureCallback: success delivers the
 * PictureResult's two images to onPictureTaken, and failure is logged under the MakeupCamInternal
 * tag and passed on as the same Throwable.
 */
package com.renvivel.mcsdk;

import com.pf.common.guava.AbstractFutureCallback;
import com.pf.common.utility.Log;
import com.pf.makeupcam.camera.LiveMakeupCtrl;

class TakePictureCallback extends AbstractFutureCallback<LiveMakeupCtrl.PictureResult> {
    ////////////////////////////////     Reference     ////////////////////////////////
    final MakeupCamInternal internal;
    final MakeupCam.PictureCallback callback;


    ////////////////////////////////     Constructor     ////////////////////////////////
    TakePictureCallback(final MakeupCamInternal internal, final MakeupCam.PictureCallback callback) {
        this.internal = internal;
        this.callback = callback;
    }


    ////////////////////////////////     Override     ////////////////////////////////
    @Override
    public void onSuccess(final LiveMakeupCtrl.PictureResult r) {
        callback.onPictureTaken(r.firstImage, r.secondImage);
    }

    @Override
    public void onFailure(final Throwable t) {
        Log.e("MakeupCamInternal", "takePicture failed", t);
        // Unlike clearing an effect, the caller gets the original Throwable rather than a fixed
        // error code.
        callback.onFailure(t);
    }
}
