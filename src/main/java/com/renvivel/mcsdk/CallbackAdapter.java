/*
 * Lets a plain MakeupCam.Callback stand in where a DownloadAndApplyCallback is required: onSuccess
 * and onFailure are forwarded unchanged to the wrapped callback, and download progress reports are
 * dropped because the wrapped callback has no method to receive them.
 */
package com.renvivel.mcsdk;

final class CallbackAdapter implements com.renvivel.mcsdk.MakeupCam.DownloadAndApplyCallback {

    // =========================================================================================
    //  Fields
    // =========================================================================================

    final MakeupCam.Callback callback;

    // =========================================================================================
    //  Constructors
    // =========================================================================================

    CallbackAdapter(final MakeupCam.Callback callback) {
        this.callback = callback;
    }


    /**
     * Progress is discarded, so users of this adapter see only the final outcome.
     */
    @Override
    public void downloadProgress(final double percent) {
        // do nothing
    }

    @Override
    public void onSuccess() {
        this.callback.onSuccess();
    }

    @Override
    public void onFailure(final ErrorCode errorCode) {
        this.callback.onFailure(errorCode);
    }
}
