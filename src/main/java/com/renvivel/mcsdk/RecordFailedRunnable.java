/*
 * Deferred video error report: running it calls onFailure with ErrorCode.RECORD_FAILED on the
 * captured VideoCallback, with no detail about what failed.
 */
package com.renvivel.mcsdk;

final class RecordFailedRunnable implements Runnable {
    private final MakeupCam.VideoCallback callback;

    private RecordFailedRunnable(final MakeupCam.VideoCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(final MakeupCam.VideoCallback callback) {
        return new RecordFailedRunnable(callback);
    }


    @Override
    public void run() {
        callback.onFailure(ErrorCode.RECORD_FAILED);
    }
}
