package com.renvivel.mcsdk;

import android.graphics.Bitmap;

final class BitmapCallbackConsumer implements io.reactivex.b.f {
    private final PhotoEditor.ApplyCallback callback;

    private BitmapCallbackConsumer(final PhotoEditor.ApplyCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.b.f create(final PhotoEditor.ApplyCallback callback) {
        return new BitmapCallbackConsumer(callback);
    }

    @Override
    public void a(final Object value) {
        // Only the callback is captured, and each Bitmap goes with it to access$3600.
        PhotoEditorInternal.access$3600(callback, (Bitmap) value);
    }
}
