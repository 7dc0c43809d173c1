/*
 * No-op MakeupCam.DownloadAndApplyCallback: progress values, success and failure reports are all
 * accepted and discarded.
 */
package com.renvivel.mcsdk;

final class EmptyDownloadCallback implements MakeupCam.DownloadAndApplyCallback {
    @Override
    public void downloadProgress(double v) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
    }
}
