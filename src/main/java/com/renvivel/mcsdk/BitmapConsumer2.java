/*
 * Consumer that sends each received Bitmap, with the apply callback captured at creation, to the
 * static PhotoEditorCore.onBitmap handler.
 */
package com.renvivel.mcsdk;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

final class BitmapConsumer2 implements Consumer {
    private final PhotoEditor.ApplyCallback callback;

    private BitmapConsumer2(PhotoEditor.ApplyCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(PhotoEditor.ApplyCallback callback) {
        return new BitmapConsumer2(callback);
    }

    @Override
    public void accept(Object object) {
        // A non-Bitmap item throws ClassCastException at this cast.
        PhotoEditorCore.onBitmap(callback, (Bitmap) object);
    }
}
