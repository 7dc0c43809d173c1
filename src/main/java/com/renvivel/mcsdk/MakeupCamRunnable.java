/*
 * Runnable that calls preload() on the captured MakeupCam each time it is run.
 */
package com.renvivel.mcsdk;

final class MakeupCamRunnable implements Runnable {
    private final MakeupCam cam;

    private MakeupCamRunnable(MakeupCam cam) {
        this.cam = cam;
    }

    public static Runnable create(MakeupCam cam) {
        return new MakeupCamRunnable(cam);
    }

    @Override
    public void run() {
        cam.preload();
    }
}
