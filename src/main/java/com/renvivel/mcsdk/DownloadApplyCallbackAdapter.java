/*
 * Bridges MakeupCam download-and-apply events to a PhotoEditor callback, forwarding failure codes
 * and download progress unchanged.
 */
package com.renvivel.mcsdk;

final class DownloadApplyCallbackAdapter implements MakeupCam.DownloadAndApplyCallback {
    final PhotoEditor.DownloadAndApplyCallback callback;

    DownloadApplyCallbackAdapter(PhotoEditor.DownloadAndApplyCallback downloadAndApplyCallback) {
        this.callback = downloadAndApplyCallback;
    }

    /**
     * Success carries no result here, so the PhotoEditor callback always receives null.
     */
    @Override
    public void onSuccess() {
        this.callback.onSuccess(null);
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        this.callback.onFailure(errorCode);
    }

    @Override
    public void downloadProgress(double d) {
        this.callback.downloadProgress(d);
    }
}
