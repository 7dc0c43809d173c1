/*
 * Packages one frame number with a MakeupCam.VideoCallback so its onFrameEncoded notification can
 * run later; VideoCallbackAdapter creates one per encoded frame and posts it through AppContext.
 */
package com.renvivel.mcsdk;

final class FrameEncodedRunnable implements Runnable {
    private final MakeupCam.VideoCallback callback;
    /**
     * Copied at creation, so later frames cannot change the number this Runnable reports.
     */
    private final long frameNumber;

    private FrameEncodedRunnable(final MakeupCam.VideoCallback callback, final long frameNumber) {
        this.callback = callback;
        this.frameNumber = frameNumber;
    }

    public static Runnable create(final com.renvivel.mcsdk.MakeupCam.VideoCallback callback, final long frameNumber) {
        return new FrameEncodedRunnable(callback, frameNumber);
    }


    @Override
    public void run() {
        callback.onFrameEncoded(frameNumber);
    }
}
