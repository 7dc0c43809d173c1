/*
 * Adapts an RxJava Consumer so each Bitmap it receives is passed, with the apply callback captured
 * at creation, to the static PhotoEditorCore.onApplyBitmap handler.
 */
package com.renvivel.mcsdk;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

final class ApplyBitmapConsumer implements Consumer {

    private final PhotoEditor.ApplyCallback callback;

    private ApplyBitmapConsumer(PhotoEditor.ApplyCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(PhotoEditor.ApplyCallback callback) {
        return new ApplyBitmapConsumer(callback);
    }

    @Override
    public void accept(Object object) {
        // The raw Consumer takes Object, so a non-Bitmap item fails this cast with
        // ClassCastException before the handler runs.
        PhotoEditorCore.onApplyBitmap(callback, (Bitmap) object);
    }
}
