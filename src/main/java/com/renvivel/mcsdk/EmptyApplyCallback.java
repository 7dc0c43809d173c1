/*
 * Every method is empty, so success, failure and progress reports are dropped without effect.
 */
package com.renvivel.mcsdk;

import android.graphics.Bitmap;

final class EmptyApplyCallback implements PhotoEditor.ApplyCallback {
    @Override
    public void onSuccess(final Bitmap result) {

    }

    @Override
    public void onFailure(final ErrorCode ec) {

    }

    @Override
    public void progress(final double progress) {

    }
}
