/*
 * No-op MakeupCam.Callback whose success and failure handlers both ignore their input.
 */
package com.renvivel.mcsdk;

final class EmptyCallback implements MakeupCam.Callback {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
    }
}
