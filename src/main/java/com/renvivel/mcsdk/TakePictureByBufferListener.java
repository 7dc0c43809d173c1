/*
 * Picture listener for buffer captures that completes a SettableFuture with the PictureResult once
 * the camera control reports it. Before completing, it logs the session's tryout intensity through
 * the tracker.
 */
package com.renvivel.mcsdk;

import com.pf.common.utility.Log;
import com.pf.makeupcam.camera.LiveMakeupCtrl;

class TakePictureByBufferListener implements LiveMakeupCtrl.PictureListener {
    ////////////////////////////////     Reference     ////////////////////////////////
    final MakeupCamInternal internal;
    final com.google.common.util.concurrent.SettableFuture future;


    ////////////////////////////////     Constructor     ////////////////////////////////
    TakePictureByBufferListener(final MakeupCamInternal internal, final com.google.common.util.concurrent.SettableFuture future) {
        this.internal = internal;
        this.future = future;
    }


    ////////////////////////////////     Override     ////////////////////////////////
    @Override
    public void onPictureResult(LiveMakeupCtrl.PictureResult result) {
        // Logged before future.set, so the tracker reads the session's tryout info before anything
        // waiting on the future runs.
        internal.tryoutTracker.logIntensity(internal.cameraCtrl.getSession().getTryoutInfo());
        future.set(result);
    }

    @Override
    public void onImageReady() {
        // onImageReady only logs; the future is completed solely by onPictureResult.
        Log.d("MakeupCamInternal", "[takePictureByBuffer] onImageReady");
    }
}
