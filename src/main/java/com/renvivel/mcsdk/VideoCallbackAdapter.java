/*
 * Bridges video encoder events to a MakeupCam.VideoCallback by posting each event as a Runnable
 * through AppContext.post instead of calling the callback directly: a frame number becomes
 * onFrameEncoded, and an error becomes onFailure.
 */
package com.renvivel.mcsdk;

import com.torletro.youcammakeup.video.VideoEncoder;
import com.pf.common.AppContext;

class VideoCallbackAdapter implements VideoEncoder.EncodeListener {
    ////////////////////////////////     Reference     ////////////////////////////////
    final MakeupCamInternal internal;
    final MakeupCam.VideoCallback callback;


    ////////////////////////////////     Constructor     ////////////////////////////////
    VideoCallbackAdapter(final MakeupCamInternal internal, final MakeupCam.VideoCallback callback) {
        this.internal = internal;
        this.callback = callback;
    }


    @Override
    public void onFrameEncoded(long frameNumber) {
        AppContext.post(FrameEncodedRunnable.create(callback, frameNumber));
    }

    @Override
    public void onError(Throwable t) {
        // The Throwable is not passed on; the callback always receives ErrorCode.RECORD_FAILED.
        AppContext.post(RecordFailedRunnable.create(callback));
    }
}
