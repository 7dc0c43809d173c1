/*
 * RxJava Consumer that casts each emitted item to Bitmap and passes it, with the ApplyCallback
 * fixed at create(), to PhotoEditorInternal.access$3600.
 */
package com.renvivel.mcsdk;

import android.graphics.Bitmap;

final class BitmapCallbackConsumer implements io.reactivex.functions.Consumer {
    private final PhotoEditor.ApplyCallback callback;

    private BitmapCallbackConsumer(final PhotoEditor.ApplyCallback callback) {
        this.callback = callback;
    }

    public static io.reactivex.functions.Consumer create(final PhotoEditor.ApplyCallback callback) {
        return new BitmapCallbackConsumer(callback);
    }

    @Override
    public void accept(final Object value) {
        PhotoEditorInternal.access$3600(callback, (Bitmap) value);
    }
}
