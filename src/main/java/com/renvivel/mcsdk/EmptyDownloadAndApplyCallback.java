/*
 * All four methods are empty. Result, failure, download progress and apply progress are dropped,
 * and the Bitmap given to onSuccess is not kept.
 */
package com.renvivel.mcsdk;

import android.graphics.Bitmap;

final class EmptyDownloadAndApplyCallback implements PhotoEditor.DownloadAndApplyCallback {
    @Override
    public void onSuccess(final Bitmap result) {

    }

    @Override
    public void onFailure(final ErrorCode ec) {

    }

    @Override
    public void downloadProgress(final double progress) {

    }

    @Override
    public void applyProgress(final double progress) {

    }
}
