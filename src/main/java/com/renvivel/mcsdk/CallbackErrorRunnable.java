/*
 * Captures a MakeupCam.Callback and a Throwable so an error report can be deferred; running it
 * passes both to MakeupCamInternal.access$1200 on whichever thread runs the Runnable.
 */
package com.renvivel.mcsdk;

final class CallbackErrorRunnable implements Runnable {
    private final MakeupCam.Callback callback;
    private final Throwable error;

    private CallbackErrorRunnable(final MakeupCam.Callback callback, final Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    public static Runnable create(final MakeupCam.Callback callback, final Throwable error) {
        return new CallbackErrorRunnable(callback, error);
    }


    @Override
    public void run() {
        MakeupCamInternal.access$1200(callback, error);
    }
}
