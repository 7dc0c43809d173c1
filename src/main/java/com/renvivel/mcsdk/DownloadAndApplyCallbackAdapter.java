/*
 * Adapts a DownloadAndApplyCallback to the ApplyCallback interface. Success and failure pass
 * straight through, while progress is sent to applyProgress.
 */
package com.renvivel.mcsdk;

import android.graphics.Bitmap;

final class DownloadAndApplyCallbackAdapter implements PhotoEditor.ApplyCallback {
    final PhotoEditor.DownloadAndApplyCallback callback;

    DownloadAndApplyCallbackAdapter(PhotoEditor.DownloadAndApplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        this.callback.onSuccess(bitmap);
    }

    @Override
    public void onFailure(ErrorCode errorCode) {
        this.callback.onFailure(errorCode);
    }

    /**
     * The value d is forwarded unchanged, with no scaling or range check here.
     */
    @Override
    public void progress(double d) {
        this.callback.applyProgress(d);
    }
}
